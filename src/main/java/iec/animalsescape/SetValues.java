/*
 * Shared static fonts, record store keys and layout numbers, all non-final. MainCanvas uses f for
 * its messages and loadiconY for the spinner. StageMode takes its grid inset from kuang_bian,
 * kuang_up and textH, and the position of its score from housex, housey and the smScoreHouse pair.
 */
package iec.animalsescape;

import javax.microedition.lcdui.Font;

public class SetValues {
	static Font lf = Font.getFont(0, Font.STYLE_PLAIN,
			Font.SIZE_LARGE);
	static Font f = Font.getFont(0, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);
	static boolean scoreVersion = true;// 是否支持得分排行
	static int stringRate = 8;// 画游戏中字符串的边框版本
	static int textY = 40;
	static int LogoCol = 19;
	static int LogoRow = 15;
	/**
	 * Key under which StageMode stores one [animal id, score] pair per animal.
	 */
	static String Rms_name = "animals_rms";
	static String Rms_MusicName = "music";// 音乐设置纪录
	static int kuang_y = 150;// 框的位置
	static byte kuang_up = 90;// 框与图边的位置
	static byte kuang_bian = 45;

	static int textH = 340;
	static int menuRate = 40;// 菜单开始的位置
	static int menuStrX = 235;
	static int menuStrY = 745;// 菜单文字位置

	/**
	 * Vertical centre of the loading spinner in logical coordinates.
	 */
	static int loadiconY = 450;// 加载中的转圈位置

	static int menutitleX = 0;// 菜单现在的位置
	static int menutitleY = 0;
	static int housex = 0;// 房子的距离
	static int housey = 10;
	/**
	 * StageMode subtracts these, plus housex and housey, from the screen size; at 240 by 320 the
	 * score is drawn at 240-(0+121)=119, 320-(10+123)=187.
	 */
	static short smScoreHousex = 121;// 左上房子内容的位置
	static short smScoreHousey = 123;
	static byte data_horizontal_no = 8;// 统计
	static byte data_vertical_no = 10;// 统计
	static byte warning_no = 7;// 底线的最大位数
	static int starty = 30;
	static short transmitteroffset = 9;// 游戏中部的图片
	static short collectHousex = 108;// 右上房子内容位置
	static short collectHousey = 53;
	static short scoreHousex = 108;
	static short scoreHousey = 99;
	static short gameA = 200;// 竞技得分

	static byte stageClearSpeed = 2;// 关卡过关的时候的飞动的速度

	static boolean lowerVersion = false;// 降版本

	static boolean midMusic = true;// 是否使用中块音乐
	static int FrameRate = 10;// 从星底起始的播放位置
}
