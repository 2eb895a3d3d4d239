/*
 * Holds named color constants as packed 32-bit ARGB ints in 0xAARRGGBB order, where the top byte
 * is alpha and the next three are red, green and blue. Opaque colors use alpha 0xFF. The
 * translucent set repeats most of their RGB values with alpha 0x80, and two low-alpha entries use
 * 0x33. The class only carries constants and cannot be instantiated.
 */
package com.cynemex.utils.constant;

/**
 * 颜色定义
 */
public final class Colors {

    // 透明
    public static final int TRANSPARENT = 0x00000000;
    /**
     * Alpha 0x80 is 128 of 255, about 50% opacity; since the high bit is set, these literals are
     * negative Java ints.
     */
    public static final int TRANSLUCENT_BLACK = 0x80000000;
    public static final int TRANSLUCENT_WHITE = 0x80FFFFFF;

    /**
     * Alpha 0xFF makes these fully opaque; for example BLACK is 0xFF000000, which as a Java int is
     * -16777216.
     */
    public static final int BLACK = 0xFF000000;
    public static final int DARK_GRAY = 0xFFA9A9A9;
    public static final int GRAY = 0xFF969696;
    public static final int DIM_GRAY = 0xFF696969;
    public static final int LIGHT_GRAY = 0xFFD3D3D3;
    public static final int WHITE = 0xFFFFFFFF;
    public static final int SILVER = 0xFFC0C0C0;
    // 烟 灰 白
    public static final int SMOKE_WHITE = 0xFFF2F2F2;
    /**
     * Alpha 0x33 is 51 of 255, about 20% opacity, fainter than the 0x80 translucent values.
     */
    public static final int LOW_ALPHA_BLACK = 0x33000000;
    public static final int LOW_ALPHA_WHITE = 0x33FFFFFF;

    /**
     * Each color from here down to LIGHT_YELLOW has a TRANSLUCENT_ counterpart with the same RGB
     * bytes and alpha 0x80.
     */
    public static final int RED = 0xFFFF0000;
    public static final int DARK_RED = 0xFF8B0000;
    public static final int ORANGE = 0xFFFFA500;
    public static final int DARK_ORANGE = 0xFFFF8800;
    public static final int LIGHT_ORANGE = 0xFFFFBB33;
    public static final int ORANGE_RED = 0xFFFF4500;
    public static final int CORAL = 0xFFFF6347;
    public static final int YELLOW = 0xFFFFFF00;
    public static final int LIGHT_YELLOW = 0xFFFFFFE0;
    //褐色
    public static final int TAN = 0xFFD2691E;
    public static final int GOLD = 0xFFFFD700;
    //粉色
    public static final int PINK = 0xFFFFC0CB;
    //洋红色
    public static final int MAGENTA = 0xFFff00ff;

    public static final int GREEN = 0xFF00FF00;
    public static final int DARK_GREEN = 0xFF003300;
    //薄荷绿
    public static final int PALE_GREEN = 0xFFCCFFCC;
    public static final int BLUE = 0xFF0000FF;
    //海军蓝
    public static final int NAVY = 0xFF00008B;
    //钢盔蓝
    public static final int STEEL_BLUE = 0xFF36A5E3;
    //天蓝色
    public static final int SKY_BLUE = 0xFF87CEEB;
    //紫色
    public static final int PURPLE = 0xFF800080;
    public static final int CYAN = 0xFF00FFFF;
    public static final int DARK_CYAN = 0xFF008B8B;
    public static final int DEEP_SKY_BLUE = 0xFF00BFFF;
    /**
     * Hex digits are case-insensitive in Java, so the lowercase fa here and ff in MAGENTA give the
     * same values as uppercase would.
     */
    public static final int LIGHT_SKY_BLUE = 0xFF87CEfa;

    // 透明
    public static final int TRANSLUCENT_RED = 0x80FF0000;
    /**
     * The translucent set mirrors the opaque names: for example TRANSLUCENT_DARK_RED 0x808B0000 is
     * DARK_RED 0xFF8B0000 with the alpha byte lowered from 0xFF to 0x80.
     */
    public static final int TRANSLUCENT_DARK_RED = 0x808B0000;
    public static final int TRANSLUCENT_MAGENTA = 0x80ff00ff;
    public static final int TRANSLUCENT_CORAL = 0x80FF6347;
    public static final int TRANSLUCENT_ORANGE = 0x80FFA500;
    public static final int TRANSLUCENT_DARK_ORANGE = 0x80FF8800;
    public static final int TRANSLUCENT_LIGHT_ORANGE = 0x80FFBB33;
    public static final int TRANSLUCENT_ORANGE_RED = 0x80FF4500;
    public static final int TRANSLUCENT_YELLOW = 0x80FFFF00;
    public static final int TRANSLUCENT_PALE_GREEN = 0x80CCFFCC;
    public static final int TRANSLUCENT_LIGHT_YELLOW = 0x80FFFFE0;
    public static final int TRANSLUCENT_GOLD = 0x80FFD700;
    //粉色
    public static final int TRANSLUCENT_PINK = 0x80FFC0CB;
    //褐色
    public static final int TRANSLUCENT_TAN = 0x80D2691E;
    public static final int TRANSLUCENT_GRAY = 0x80969696;
    public static final int TRANSLUCENT_DARK_GRAY = 0x80A9A9A9;
    public static final int TRANSLUCENT_DIM_GRAY = 0x80696969;
    //淡灰
    public static final int TRANSLUCENT_LIGHT_GRAY = 0x80D3D3D3;
    //烟白
    public static final int TRANSLUCENT_SMOKE = 0x80F2F2F2;

    public static final int TRANSLUCENT_SILVER = 0x80C0C0C0;

    public static final int TRANSLUCENT_GREEN = 0x8000FF00;
    public static final int TRANSLUCENT_DARK_GREEN = 0x80003300;
    public static final int TRANSLUCENT_BLUE = 0x800000FF;
    //海军蓝
    public static final int TRANSLUCENT_NAVY = 0x8000008B;
    //钢盔蓝
    public static final int TRANSLUCENT_STEEL_BLUE = 0x8036A5E3;
    //天蓝色
    public static final int TRANSLUCENT_SKY_BLUE = 0x8087CEEB;
    //淡蓝色
    public static final int TRANSLUCENT_LIGHT_SKY_BLUE = 0x8087CEfa;
    public static final int TRANSLUCENT_DEEP_SKY_BLUE = 0x8000BFFF;
    //紫色
    public static final int TRANSLUCENT_PURPLE = 0x80800080;
    public static final int TRANSLUCENT_CYAN = 0x8000FFFF;
    public static final int TRANSLUCENT_DARK_CYAN = 0x80008B8B;

    /**
     * The private constructor throws an Error, so even a reflective call that gets past the
     * private access fails; every member is a static constant.
     */
    private Colors() {
        throw new Error("Do not need instantiate!");
    }
}
