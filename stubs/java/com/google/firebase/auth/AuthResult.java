// Stand-in for Firebase Auth's AuthResult (not served by any registry here): the result of a successful phone sign-in.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
