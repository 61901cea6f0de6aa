package com.example.ivbaranov.ma;

public final class R
{
  private R() {}
  
  public static final class attr
  {
    public static final int mli_border = 2130968984;
    public static final int mli_border_color = 2130968985;
    public static final int mli_border_size = 2130968986;
    public static final int mli_initials = 2130968987;
    public static final int mli_initials_number = 2130968988;
    public static final int mli_letter = 2130968989;
    public static final int mli_letter_color = 2130968990;
    public static final int mli_letter_size = 2130968991;
    public static final int mli_letters_number = 2130968992;
    public static final int mli_round_rect_rx = 2130968993;
    public static final int mli_round_rect_ry = 2130968994;
    public static final int mli_shape_color = 2130968995;
    public static final int mli_shape_type = 2130968996;
    
    private attr() {}
  }
  
  public static final class id
  {
    public static final int circle = 2131296446;
    public static final int rect = 2131297088;
    public static final int round_rect = 2131297146;
    public static final int triangle = 2131297360;
    
    private id() {}
  }
  
  public static final class styleable
  {
    public static final int MaterialLetterIcon_mli_border = 0;
    public static final int MaterialLetterIcon_mli_border_color = 1;
    public static final int MaterialLetterIcon_mli_border_size = 2;
    public static final int MaterialLetterIcon_mli_initials = 3;
    public static final int MaterialLetterIcon_mli_initials_number = 4;
    public static final int MaterialLetterIcon_mli_letter = 5;
    public static final int MaterialLetterIcon_mli_letter_color = 6;
    public static final int MaterialLetterIcon_mli_letter_size = 7;
    public static final int MaterialLetterIcon_mli_letters_number = 8;
    public static final int MaterialLetterIcon_mli_round_rect_rx = 9;
    public static final int MaterialLetterIcon_mli_round_rect_ry = 10;
    public static final int MaterialLetterIcon_mli_shape_color = 11;
    public static final int MaterialLetterIcon_mli_shape_type = 12;
    public static final int[] MaterialLetterIcon = { 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996 };
    
    private styleable() {}
  }
}
