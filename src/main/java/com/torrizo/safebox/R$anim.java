package com.torrizo.safebox;

/**
 * Each value is an animation resource ID, not an animation.
 */
public final class R$anim {
    public static final int no_animation=0x7f040000;
    public static final int slide_bottom_to_top=0x7f040001;
    public static final int slide_top_to_bottom=0x7f040002;
  }
