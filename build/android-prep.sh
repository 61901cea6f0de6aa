#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run in generate-sources):
#  1. unpack every AAR (main -> target/classes, test -> target/test-classes);
#  2. make R.java with Debian's aapt (final ids) and target/resources.ap_;
#  3. write Robolectric's test_config.properties.
# Usage: android-prep.sh <basedir> <target dir> <app package>
set -euo pipefail
base=$1; target=$2; pkg=$3
fwres=/usr/share/android-framework-res/framework-res.apk

unpack() { # <aar dir> <classes dir>
  local aar_dir=$1 out=$2
  mkdir -p "$out"
  [ -d "$aar_dir" ] || return 0
  find "$aar_dir" -name '*.aar' | sort | while read -r aar; do
    local x=${aar%.aar}
    if [ ! -d "$x" ]; then
      mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
      for j in "$x/classes.jar" "$x"/libs/*.jar; do
        # exit 11: an excluded name was not in the jar
        if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out" -x 'META-INF/*' 'module-info.class' >/dev/null 2>&1 || [ $? -eq 11 ]; fi
      done
    fi
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

# 2. aapt: app res first (leftmost -S wins), then every library's res
args=(-S "$base/src/main/res")
extra=()
while read -r m; do
  d=$(dirname "$m")
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -n "$p" ] || continue
  if [ -f "$base/src/main/java/${p//.//}/R.java" ]; then
    echo "android-prep: skip --extra-packages $p (hand-written R)"
  else
    extra+=("$p")
  fi
done < <(find "$target/aar/main" -name AndroidManifest.xml | sort)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
extra_list=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -A "$base/src/main/assets" -I "$fwres" -J "$target/generated-sources/r" \
  --extra-packages "$extra_list" -F "$target/resources.ap_"

# 3. Robolectric finds the manifest and the packaged resources through this file
cfg="$target/generated-test-resources/android/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
EOF
