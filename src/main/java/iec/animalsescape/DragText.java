/*
 * Wraps a string into lines that fit a rectangle, centres each line, and draws them with a
 * vertical scroll offset. The constructor and onAreaChange rebuild the lines with getSubsection
 * and the largest offset, drag and resetDrag move the offset, and paint clips to the area and
 * draws only the visible lines.
 */
package iec.animalsescape;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DragText {
	private Vector textV = new Vector();
	private String text;
	private int areaW, areaH, areaX, areaY;
	private int startOff = 0;
	private int maxOff = 0;
	private Font font;
	private int lineH;

	public DragText(String text, int x, int y, int w, int h, Font f) {
		this.text = text;
		this.font = f;
		// Each line gets two pixels of spacing on top of the font height.
		lineH = f.getHeight() + 2;
		onAreaChange(x, y, w, h);
	}

	public void paint(Graphics g) {
		g.setClip(areaX, areaY, areaW, areaH);
		// The offset is clamped again because onAreaChange may have lowered maxOff since the last
		// drag.
		if (startOff > maxOff) {
			startOff = maxOff;
		}
		if (startOff < 0) {
			startOff = 0;
		}
		Font f = g.getFont();
		g.setFont(font);
		int y = areaY - startOff;
		// Text shorter than the area is centred vertically, and the scroll offset is ignored.
		if (areaH > lineH * textV.size()) {
			y = areaY + (areaH - lineH * textV.size()) / 2;
		}
		for (int i = 0; i < textV.size(); i++) {
			// Lines lying wholly above the top of the area are skipped but still advance y.
			if (font.getHeight() + y > areaY) {
				String str = (String) textV.elementAt(i);
				g.drawString(str,
						areaX + (areaW - font.stringWidth(str)) / 2, y, 0);
			}
			y += lineH;
			if (y > areaY + areaH) {
				break;
			}
		}
		g.setFont(f);
	}

	public void drag(int dragH) {
		startOff += dragH;
		if (startOff > maxOff) {
			startOff = maxOff;
		}
		if (startOff < 0) {
			startOff = 0;
		}
	}

	public void onAreaChange(int X, int Y, int W, int H) {
		areaX = X;
		areaY = Y;
		areaW = W;
		areaH = H;

		textV = getSubsection(text, font, areaW, " ");
		// For example, 10 lines of 20 px in a 150 px area give maxOff 50; text that fits gives 0.
		maxOff = textV.size() * lineH - areaH;
		if (maxOff < 0) {
			maxOff = 0;
		}
	}

	/**
	 * 获取按象素单位换行后的字符串数组
	 * 
	 * @param strSource
	 *            源串
	 * @param font
	 *            字体
	 * @param nWidth
	 *            象素单位（象素）
	 * @param strSplit
	 *            断行字符
	 * 
	 */
	public static Vector getSubsection(String strSource, Font font, int nWidth,
			String strSplit) {
		Vector vector = new Vector();
		String temp = strSource; // temp中剩余 没有处理过得字符串
		try {
			// Holds the length of the previous line, reused as the starting guess for the next
			// line's width search.
			int lastLength = 1;
			while (!temp.equals("")) {
				int i = temp.indexOf("\n");
				// A newline is honoured only when the text before it fits the width; a leading
				// newline (i of 0) yields an empty line.
				if (i > 0
						&& font.stringWidth(temp.substring(0, i)) > nWidth) {
					i = -1;
				}
				if (i == -1) {
					if (lastLength > temp.length() && font.stringWidth(temp) <= nWidth) {
						i = temp.length();
					} else {
						// Steps x up or down one character at a time until the first x characters
						// fit and x+1 do not.
						int x = Math.min(lastLength, temp.length() - 1);
						int op = 1;
						if (font.stringWidth(temp.substring(0, x)) > nWidth) {
							op = -1;
						}
						if (x < temp.length()) {
							while (!(font.stringWidth(temp.substring(0, x)) <= nWidth && font
									.stringWidth(temp.substring(0, x + 1)) > nWidth)) {
								x += op;
								if (x == temp.length())
									break;
							}
						}
						i = x;
						if (!strSplit.equals("")) {
							int j = x;
							if (x < temp.length()) {
								// Backs up to just after the last break character, so the space
								// ends the line; if there is none, the width-based cut is kept.
								while (strSplit
										.indexOf(temp.substring(x - 1, x)) == -1) {
									x--;
									if (x == 0) {
										x = j;
										break;
									}
								}
							}
							i = x;
						}

					}
				}

				lastLength = i;
				vector.addElement(temp.substring(0, i));
				if (i == temp.length())
					temp = "";
				else {
					temp = temp.substring(i);
					if (temp.substring(0, 1).equals("\n"))
						temp = temp.substring(1);
				}
			}

			return vector;
		} catch (Exception e) {
			System.out.println("getSubsection:" + e);
			return vector;
		}

	}

	public void resetDrag() {
		startOff = 0;

	}

}
