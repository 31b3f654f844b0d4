/*
 * Holds the shared key codes and the logical screen size. Soft keys and directions use negative
 * codes. The LOWER_ constants hold the character codes 65 to 90 and the UP_ constants hold 97 to
 * 122, so by ASCII the names run opposite to the case of the letters. width and height start at
 * 240 by 320 and are the drawing area that the canvas and the stage screen clip to and lay out
 * against.
 */
package iec.animalsescape;

public class Set {
	final static int SOFT_L = -6;// 左
	final static int SOFT_R = -7;// 右
	final static int SOFT_C = -8;
	final static int KEY_UP = -1;
	final static int KEY_DOWN = -2;
	final static int KEY_LEFT = -3;
	final static int KEY_RIGHT = -4;
	final static int KEY_FIRE = -5;// 中
	
	/**
	 * LOWER_Z is 90, the ASCII code of uppercase Z, and UP_Z is 122, lowercase z.
	 */
	final static int LOWER_Z = 90;
	final static int UP_Z = 122;
	final static int LOWER_A = 65;
	final static int UP_A = 97;
	final static int LOWER_B = 66;
	final static int UP_B = 98;

	/**
	 * These are not final, so they can be changed at run time, and every clip, centre and corner
	 * position derived from them changes with them.
	 */
	static int width = 240;
	static int height = 320;
	final static int SOFT_BACK = -11;// 返回固定
	final static int LOWER_C = 67;
	final static int UP_C = 99;
	final static int LOWER_D = 68;
	final static int UP_D = 100;
	final static int LOWER_E = 69;
	final static int UP_E = 101;
	final static int LOWER_F = 70;
	final static int UP_F = 102;
	final static int LOWER_G = 71;
	final static int UP_G = 103;
	final static int LOWER_H = 72;
	final static int UP_H = 104;
	final static int LOWER_I = 73;
	final static int UP_I = 105;
	final static int LOWER_J = 74;
	final static int UP_J = 106;
	final static int LOWER_K = 75;
	final static int UP_K = 107;
	final static int LOWER_L = 76;
	final static int UP_L = 108;
	final static int LOWER_M = 77;
	final static int UP_M = 109;
	final static int LOWER_N = 78;
	final static int UP_N = 110;
	final static int LOWER_O = 79;
	final static int UP_O = 111;
	final static int LOWER_P = 80;
	final static int UP_P = 112;
	final static int LOWER_Q = 81;
	final static int UP_Q = 113;
	final static int LOWER_R = 82;
	final static int UP_R = 114;
	final static int LOWER_S = 83;
	final static int UP_S = 115;
	final static int LOWER_T = 84;
	final static int UP_T = 116;
	final static int LOWER_U = 85;
	final static int UP_U = 117;
	final static int LOWER_V = 86;
	final static int UP_V = 118;
	final static int LOWER_W = 87;
	final static int UP_W = 119;
	final static int LOWER_X = 88;
	final static int UP_X = 120;
	final static int LOWER_Y = 89;
	final static int UP_Y = 121;
	
	final static int KEY_SPACE = 32;
	final static int KEY_DEL = 8;
}
