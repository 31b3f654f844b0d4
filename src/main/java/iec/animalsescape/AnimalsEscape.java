/*
 * Runs one round of a column-matching puzzle: a grid of animal ids stacks from the top row toward
 * a launcher at the bottom, the player grabs runs of equal animals from the lowest cell of a
 * column and fires them back, and a connected group that reaches the per-animal threshold is
 * removed for points. The host calls logic() once per tick and draw(g) once per frame. logic moves
 * the held and fired animals, closes gaps, pushes new rows on a timer and checks the warning row,
 * while draw also advances the particle, score-popup and game-over animations. Key and pointer
 * handlers change the column, grab, shoot, pause and restart. The best score for each target
 * animal is written through the stage mode store.
 */
package iec.animalsescape;

import iec.animalescape.noncn.R;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimalsEscape {
	Image elementsImg;
	Image elementKuangImg;
	Image houseImg;
	Image elementsZooImg;
	Image stopResumeImg;
	Image stopRestartImg;
	Image stopMenuImg;
	Image transmitterImg;
	Image transmitterLineImg;
	Image startNoImg;
	Image getImg;
	Image newImg;
	Image pointsImg;
	Image gameOverImg;
	Image bonus_scoreImg;
	Image warning_lineImg;

	byte recordState;

	final byte disappearParam = 10;

	/**
	 * Minimum connected group size that removes an animal, indexed by id - 1; e.g. id 3 needs 3
	 * and id 7 needs 6.
	 */
	final byte[] animalsDeleteNO = {
			2, 3, 3, 4, 4, 5, 6, 5
	};

	final byte isStart = 1; // 开始
	final byte isStop = 3; // 暂停
	final byte winstage = 2;

	final byte wining = 4;
	final byte isWin = 5; // 胜利
	final byte gameover = 6; // 失败

	final byte gaming = 0; // 游戏中
	/**
	 * Current screen state; draw and logic both branch on it, and only gaming and isStart make
	 * logic advance anything.
	 */
	byte gameState = isStart; // 游戏状态

	final byte animalsNum = 8; // 动物数量

	/**
	 * Indexed [row][column]; row 0 is drawn at starty and animals pack toward it, so new rows
	 * enter at row 0 and push the stack toward the launcher. A positive value is an animal id and
	 * 0 is empty. A negative value -(k*100 + id) is a cell being removed, where k counts its
	 * frames so far.
	 */
	int gameData[][];

	/**
	 * Pool of ids that newGameData draws from; setBarrier replaces it for the current target.
	 */
	int dataSource[] = {
			1, 2, 3, 4
	};
	byte data_horizontal_no = SetValues.data_horizontal_no;
	byte data_vertical_no = SetValues.data_vertical_no;
	int elementW, elementH;
	int elementGridW, elementGridH;
	int startx, starty;

	/**
	 * Cell that blinks after a rejected grab, with its frame counter; -1 means no cell is
	 * blinking.
	 */
	int shanI = -1, shanJ = -1, shanStep = 0;

	/**
	 * Column under the launcher; grab, shoot and the arrow position all use it.
	 */
	int selectPosition = 0;
	int holdId, rejectId, catchId, shootId;
	short lineMoveStep = 0;
	/**
	 * Id of the animals held by the launcher, or 0 when the hand is empty; catchDataNum counts how
	 * many are held.
	 */
	int transmitterData = 0;
	byte catchDataNum = 0;
	/**
	 * Screen y of a second grabbed run that is still moving to join the held one; 0 when there is
	 * none.
	 */
	int tratwoDataY = 0;
	boolean isCatch = false;
	boolean isShoot = false;
	String stageNo = "1";
	int score = 0;

	boolean isHighScore = false;
	boolean isStageClear;
	String stageClearStr = "Stage Clear! Challenge your best score now!";
	int clearx;

	int startposition = 0;
	int collectX, collectY, scoreX, scoreY;
	int startStep = 0;

	int selectStop = 0;
	boolean stopToSettingOrHelp = false;

	/**
	 * Frames per second of game time; the timers below count frames, so leveltime starts at 20 *
	 * 15 = 300 frames between pushed rows.
	 */
	int secondTimes = 20; // /20 为标准一秒
	int timestep = 0;
	int leveltime = secondTimes * 15;

	/**
	 * Screen y of the held or fired group.
	 */
	int traDataY;
	/**
	 * Bounds in seconds for the row-push interval; the interval starts at maxtime and is never
	 * lowered below mintime.
	 */
	final byte maxtime = 15;
	final byte mintime = 4;

	Vector v_gameover = new Vector(); // /失败扫射的动物
	boolean isgameoverStep = false;

	/**
	 * Holds pairs: an int[]{x, y, rise} followed by the popup text.
	 */
	Vector v_score = new Vector(); // //全屏加分
	private byte highScoreStep = 0;

	/**
	 * 0 while the warning row is clear, otherwise the number of frames since an animal entered it.
	 */
	int checkgameover = 0;

	/**
	 * Swipe direction of the current touch: 0 none, 1 up, 2 down.
	 */
	byte dirType = 0; // /滑屏时判断方向用的

	Vector v_little = new Vector(); // / 飞散的小动物

	/**
	 * Id of the target animal for this round.
	 */
	int collectData;

	/**
	 * Points earned but not yet counted into score; logicScore moves one point per frame.
	 */
	int scoreTemp;

	/**
	 * setBarrier must run before initData, because the first rows are drawn from the pool it sets.
	 */
	public AnimalsEscape(byte gamedata) {

		collectData = gamedata;
		System.out.println("传过来的动物id:" + gamedata);

		// 设动物障碍
		setBarrier(gamedata);

		initData(); // 初始化 地图
		init(true); // 初始化 数据

	}

	/**
	 * Resets round state but not the grid. When isone is true it also computes the target icon and
	 * score anchors from the screen size; restart passes false because these do not change.
	 */
	public void init(boolean isone) { // 初始化

		checkgameover = 0;
		transmitterData = 0;
		selectPosition = data_horizontal_no / 2;
		isCatch = false;
		isShoot = false;
		isgameoverStep = false;
		isHighScore = false;
		isStageClear = false;
		gameState = isStart;
		score = 0;
		scoreTemp = 0;
		timestep = 0;
		leveltime = secondTimes * maxtime;
		v_little.removeAllElements();
		v_gameover.removeAllElements();
		v_score.removeAllElements();
		tratwoDataY = 0;
		clearx = Set.width;
		startStep = 0;
		if (isone) {
			collectX = Set.width - SetValues.housex - SetValues.collectHousex;
			collectY = Set.height - SetValues.housey - SetValues.collectHousey;
			scoreX = Set.width - SetValues.housex - SetValues.scoreHousex;
			scoreY = Set.height - SetValues.housey - SetValues.scoreHousey;
		}

	}

	/**
	 * Loads one group of resources per call so loading can be spread over frames, and every group
	 * must be loaded before draw. animals.png is a sheet of animalsNum columns and two rows, so a
	 * cell is one column wide and half the image tall. Group 1 also centres the grid horizontally
	 * through startx.
	 */
	public void initRes(int state) { // /////// 加载资源
		switch (state) {
			case 1: // 1_加载游戏动物图片资源
				elementsImg = Func.crtImg("/animals.png");
				elementGridW = elementW = elementsImg.getWidth() / animalsNum;
				elementGridH = elementH = elementsImg.getHeight() / 2;
				startx = (Set.width - data_horizontal_no * elementGridW) / 2;
				starty = SetValues.starty;
				break;
			case 2: // 2_加载背景底墙图片资源
				houseImg = Func.crtImg("/gameback_house.png");
				warning_lineImg = Func.crtImg("/gameback_line.png");
				break;
			case 3: // 3_加载目标动物图片资源
				elementsZooImg = Func.crtImg("/animals_zoo.png");
				break;
			case 4: // 4_加载弓箭图片 及抓取数据的线图片资源
				transmitterImg = Func.crtImg("/transmitter.png");
				transmitterLineImg = Func.crtImg("/line.png");
				break;
			case 5: // 5_加载游戏结束字符图片 及游戏结束，全屏加分
					// 加图片资源
				gameOverImg = Func.crtImg("/gameover.png");
				bonus_scoreImg = Func.crtImg("/bonus_score.png");
				break;

			case 6: // 6_加载底下选中的动物图片 资源
				elementKuangImg = Func.crtImg("/animals_kuang.png");
				break;
			case 7:
				newImg = Func.crtImg("/new.png");
				getImg = Func.crtImg("/get.png");
				pointsImg = Func.crtImg("/points.png");
				startNoImg = Func.crtImg("/gameback_no.png");
				break;
			case 8:
				stopMenuImg = Func.crtImg("/stopmenu.png");
				stopRestartImg = Func.crtImg("/stoprestart.png");
				stopResumeImg = Func.crtImg("/resume.png");
				break;
			case 9: // 9_加载音效
				catchId = MainCanvas.menu.sp.load(GameMID.gm, R.raw.catchid, 1);
				holdId = MainCanvas.menu.sp.load(GameMID.gm, R.raw.hold, 1);
				rejectId = MainCanvas.menu.sp.load(GameMID.gm, R.raw.reject, 1);
				shootId = MainCanvas.menu.sp.load(GameMID.gm, R.raw.shoot, 1);
				break;

		}
	}

	/**
	 * Fills the top four rows with random ids from dataSource and leaves the other rows empty.
	 */
	private void initData() {
		gameData = new int[data_vertical_no][data_horizontal_no];
		for (int i = 0; i < data_vertical_no; i++) {
			for (int j = 0; j < data_horizontal_no; j++) {
				if (i > 3) {
					gameData[i][j] = 0;
				} else {
					gameData[i][j] = newGameData();
				}
			}
		}
	}

	public int newGameData() { // 获取一个动物id
		return dataSource[MainCanvas.menu.getRandom().nextInt(
				dataSource.length)];
	}

	/**
	 * Rebuilds the grid with the same target, resets round state and restarts the music.
	 */
	private void restart() {
		setBarrier(collectData);
		initData();
		init(false);
		startposition = 0;
		MainCanvas.menu.playMusic(true);
	}

	/**
	 * Finds collectData's index in the stage's id table, falling back to 0, and loads the id pool
	 * for index + 1.
	 */
	public void setBarrier(int gamedata) { // 设置障碍
		int selectid = 0;
		for (int i = 0; i < animalsNum; i++) {
			if (MainCanvas.menu.stageMode.animalsIdData[i] == collectData) {
				selectid = i;
				break;
			}
		}
		dataSource = StageMode.getBarrier(selectid + 1);
	}

	/**
	 * Only the pause screen skips the grid. The animations inside drawGame advance once per draw
	 * call, so they keep running after game over even though logic has stopped.
	 */
	public void draw(Graphics g) {
		switch (gameState) {
			case gaming: // 可以移动发射
				drawGame(g);
				MainCanvas.menu.drawGameMenu(g);

				break;

			case isStart: // / 开始动画
				drawGame(g);
				drawStart(g);
				break;

			case winstage:
				drawGame(g);
				break;

			case isStop: // //暂停菜单
				drawStop(g);
				break;

			case wining:
				drawGame(g);
				drawWining(g);

				break;

			case isWin: // / 胜利或失败
				drawGame(g);
				drawIsWin(g);
				break;

			case gameover: // / 失败
				drawGame(g);
				drawGameOver(g);
				break;

		}
	}

	private void drawGame(Graphics g) {
		// //绘制背景
		g.drawImage(MainCanvas.menu.otherback, 0, 0, 0);
		g.drawImage(houseImg, Set.width - SetValues.housex
				- houseImg.getWidth(),
				Set.height - SetValues.housey - houseImg.getHeight(), 0);
		drawCollectAndScore(g);

		int x = startx;
		int y = starty;
		int w = elementGridW;
		int h = elementGridH;

		for (int i = 0; i < data_vertical_no; i++) {
			for (int j = 0; j < data_horizontal_no; j++) {
				if (gameData[i][j] != 0) {
					// A rejected cell is hidden on frames 1-4 and 16-19 of its 20-frame blink,
					// then the blink ends; the counter only advances while the cell is non-empty.
					if (i == shanI && j == shanJ) {
						shanStep++;
						if (shanStep >= 20) {
							shanI = -1;
							shanJ = -1;
							shanStep = 0;
						} else {
							if (shanStep < 5 || shanStep > 15 && shanStep < 20) {
								continue;
							}
						}
					}

					drawElement(g, x + j * w, y + i * h, gameData[i][j], i, j);
				}
			}
		}
		// drawElement leaves the clip narrowed to one sprite, so the full screen must be restored
		// before the wider drawing that follows.
		MainCanvas.setClipFullScreen(g);

		g.drawImage(warning_lineImg,
				(Set.width - warning_lineImg.getWidth()) / 2, SetValues.warning_no
						* elementGridH + y - warning_lineImg.getHeight() / 2, 0);

		// The message starts at the right edge and moves left by stageClearSpeed per frame until
		// its whole width is off screen.
		if (isStageClear) {
			g.setColor(0);
			g.setFont(Font.getFont(Menu.fontSizeHA));
			g.drawString(stageClearStr, clearx, SetValues.warning_no
					* elementGridH + y + warning_lineImg.getHeight() + 4, 0);
			clearx -= SetValues.stageClearSpeed;
			if (clearx + g.getFont().stringWidth(stageClearStr) < 0) {
				isStageClear = false;
			}
		}

		// /// ////发射器
		drawTransmitter(g);

		// 抓的时候有多余的动物
		for (int i = 0; i < v_little.size(); i++) {
			// draw moves the particle and returns true once it is finished; i-- revisits the index
			// that the next element shifts into.
			if (((Little) v_little.elementAt(i)).draw(g)) {
				v_little.removeElementAt(i);
				i--;
			}
		}

		// 加分飘字
		for (int i = 0; i < v_score.size() / 2; i++) {
			// Each popup rises one pixel per frame and is dropped once rise exceeds a third of a
			// cell. The text is removed first so the array is still at index i*2 for
			// removeElement.
			int[] d = (int[]) v_score.elementAt(i * 2);
			drawScore(g, d[0], d[1] - d[2],
					(String) v_score.elementAt(i * 2 + 1), 2,
					bonus_scoreImg.getWidth() / 11, bonus_scoreImg.getHeight(),
					bonus_scoreImg);
			d[2]++;
			if (d[2] > elementGridH / 3) {
				v_score.removeElementAt(i * 2 + 1);
				v_score.removeElement(d);
				i--;
			}
		}

		// Entries use ×100 fixed point. Each waits data[7] frames, then falls under
		// SetValues.gameA per frame and bounces off the floor above the house with a new random
		// sideways speed in [-w/4, w/4) pixels, w being the cell width. Once any entry has bounced
		// and is falling again, isgameoverStep turns on for all of them. Each entry then counts
		// down data[3] frames before bursting into particles.
		for (int i = 0; i < v_gameover.size(); i++) {
			int[] data = (int[]) v_gameover.elementAt(i);
			drawElement(g, data[0] / 100, data[1] / 100, data[2], 0, 0);
			if (data[7] > 0) {
				data[7]--;
			} else {
				data[0] += data[4];
				// Position gains the current velocity plus half a step of gravity, the
				// constant-acceleration update.
				data[1] += data[5] + SetValues.gameA / 2;
				data[5] += SetValues.gameA;
				if (data[1] / 100 >= Set.height - SetValues.housey) {
					data[5] = -data[5];
					data[4] = ((MainCanvas.menu.getRandom()
							.nextInt(elementGridW / 2) - elementGridW / 4)) * 100;
					data[6] = 1;
				}
				if (data[6] == 1 && data[5] > 0) {
					isgameoverStep = true;
				}
				if (isgameoverStep) {
					data[3]--;
					if (data[3] <= 0) {

						addV_little(data[0] / 100 + elementGridW / 2, data[1]
								/ 100 + elementGridH / 2, data[2]);
						v_gameover.removeElementAt(i);
						i--;
					}

				}

			}
		}

	}

	/**
	 * Draws column data-1 of the sheet's first row, centred in the cell and clipped to one sprite;
	 * a data of 0 reads the grid cell instead. A negative data is a vanishing cell. On its first
	 * frame (k = 0) it plays the catch sound and spawns particles and a score popup, then it draws
	 * the animal with the frame overlay and advances k. The cell is cleared once k reaches 10, so
	 * -3 becomes -103 after one frame and shows for 11 frames in all.
	 */
	private void drawElement(Graphics g, int x, int y, int data, int i, int j) {
		if (data == 0) {
			data = gameData[i][j];
		}
		if (data > 0) {
			int drawX, drawY;
			drawX = x + (elementGridW - elementW) / 2;
			drawY = y + (elementGridH - elementH) / 2;
			g.setClip(drawX, drawY, elementW, elementH);
			g.drawImage(elementsImg, drawX - (data - 1) * elementW, drawY, 0);
		} else {

			// /////// ///////如果是可抓的动物
			int n = -data / 100; // /// /获取可抓的动物的个数
			if (n == 0) {
				MainCanvas.menu.playSoundPool(catchId);
				addV_little(elementGridW / 2 + x, elementGridH / 2 + y, -data
						% 100);

				int[] scorePos = new int[3];
				scorePos[0] = elementGridW / 2 + x;
				scorePos[1] = elementGridH / 2 + y;

				setScore(scorePos, -data % 100);
			}
			drawElement(g, x, y, -data % 100, i, j);
			g.drawImage(elementKuangImg,
					(elementGridW - elementKuangImg.getWidth()) / 2 + x,
					(elementGridH - elementKuangImg.getHeight()) / 2 + y, 0);
			if (n >= 10) {
				gameData[i][j] = 0;
			} else {
				gameData[i][j] -= 100;
			}
		}
	}

	/**
	 * Popup text for one removed cell, matching addScore's rate of 10 per target animal and 2 per
	 * other animal.
	 */
	private void setScore(int[] s, int data) {

		String score;
		if (data == collectData) {
			score = "+10";
		} else {
			score = "+2";
		}
		v_score.addElement(s);
		v_score.addElement(score);

	}

	/**
	 * Draws the launcher under the selected column and, except after game over, the held animals
	 * and a line up to the arrow position (empty hand) or to the held group.
	 */
	private void drawTransmitter(Graphics g) {
		MainCanvas.setClipFullScreen(g);
		int x = startx + selectPosition * elementGridW + elementGridW / 2;
		int y = Set.height - transmitterImg.getHeight();
		g.drawImage(transmitterImg, x - transmitterImg.getWidth() / 2, y, 0);
		if (gameState == gameover) { return; }
		int height;
		if (transmitterData == 0) {
			height = y - getTraArrowPosition();
		} else {
			height = y - traDataY - elementGridH;
			drawElement(g, x - elementGridW / 2, traDataY, transmitterData, 0,
					0);

			if (tratwoDataY != 0) {
				drawElement(g, x - elementGridW / 2, tratwoDataY,
						transmitterData, 0, 0);
			}
			// With more than one held, a badge shows the count, or the animal's second-row sprite
			// once the count already meets the removal threshold.
			if (catchDataNum > 1) {
				if (catchDataNum < animalsDeleteNO[transmitterData - 1]) {
					drawScore(g, x, traDataY - MainCanvas.menu.stageMode.scoreH / 2,
							String.valueOf(catchDataNum), 2,
							MainCanvas.menu.stageMode.scoreW,
							MainCanvas.menu.stageMode.scoreH, MainCanvas.menu.stageMode.scoreImg);
				} else {
					g.setClip(x - elementGridW / 2, traDataY
							- MainCanvas.menu.stageMode.scoreH / 2 - elementH / 2, elementW,
							elementH);
					g.drawImage(
							elementsImg,
							x - elementGridW / 2 - (transmitterData - 1)
									* elementW, traDataY
									- MainCanvas.menu.stageMode.scoreH / 2 - elementH
									- elementH / 2, 0);
				}
			}
		}

		// The line image holds two halves. The body repeats its right half every h (twice the
		// image height), scrolled by lineMoveStep, and the left half is drawn once at the top end.
		// n is how many segments fit: height 100 and h 16 give 6, with the 4 leftover pixels split
		// above and below.
		int w = transmitterLineImg.getWidth() / 2;
		int h = transmitterLineImg.getHeight() * 2;
		int n = height / h;
		if (n == 0) { return; }
		x -= w / 2;
		y = y - height + (height - n * h) / 2;
		n++;
		y += h / 2;
		for (int i = 1; i < n; i++) {
			g.setClip(x, i * h + y - lineMoveStep, w, h);
			g.drawImage(transmitterLineImg, x - w, i * h + y - lineMoveStep, 0);
		}
		y -= h / 2;
		g.setClip(x, y, w, h);
		g.drawImage(transmitterLineImg, x, y, 0);
		// Scrolls 2 pixels per frame and wraps at one segment.
		lineMoveStep += 2;
		if (lineMoveStep >= h) {
			lineMoveStep = 0;
		}

	}

	/**
	 * The target icon comes from a strip of animalsNum columns. While isHighScore holds, the "new"
	 * badge shows on steps 1-15 and hides on 16-21, a 21-frame cycle.
	 */
	private void drawCollectAndScore(Graphics g) { // /绘制目标动物及分数
		int w = elementsZooImg.getWidth() / animalsNum;
		int h = elementsZooImg.getHeight();
		g.setClip(collectX - w / 2, collectY - h / 2, w, h);
		g.drawImage(elementsZooImg, collectX - w / 2 - (collectData - 1) * w,
				collectY - h / 2, 0);
		drawScore(g, scoreX, scoreY, String.valueOf(score), 2,
				MainCanvas.menu.stageMode.scoreW, MainCanvas.menu.stageMode.scoreH,
				MainCanvas.menu.stageMode.scoreImg);
		if (isHighScore) {
			highScoreStep++;
			if (highScoreStep < 16) {
				MainCanvas.setClipFullScreen(g);
				g.drawImage(newImg, scoreX - newImg.getWidth() / 2, scoreY
						- MainCanvas.menu.stageMode.scoreH / 2 - newImg.getHeight(), 0);
			} else {
				if (highScoreStep > 20) {
					highScoreStep = 0;
				}
			}
		}
	}

	/**
	 * Splits the pause box into four equal rows: the resume, restart and main menu buttons, then a
	 * row of three icons for help, sound and music. pointStop uses the same geometry to map
	 * touches.
	 */
	private void drawStop(Graphics g) {
		MainCanvas.menu.drawOtherBack(g);
		int w = MainCanvas.menu.kuang_w;
		int h = SetValues.textH + SetValues.kuang_up / 2;
		int x = MainCanvas.menu.kuang_x;
		int y = (MainCanvas.menu.kuang_y + SetValues.kuang_up / 2);
		h /= 4; // / /4
		y += h / 10;
		// // ///////////////////////////////画暂停界面
		// 1.resume按钮
		g.drawImage(stopResumeImg, (w - stopResumeImg.getWidth()) / 2 + x,
				(h - stopResumeImg.getHeight()) / 2 + y, 0);
		// 2.restart按钮
		y += h;
		g.drawImage(stopRestartImg, (w - stopRestartImg.getWidth()) / 2 + x,
				(h - stopRestartImg.getHeight()) / 2 + y, 0);

		// 3.mainmenu按钮
		y += h;
		g.drawImage(stopMenuImg, (w - stopMenuImg.getWidth()) / 2 + x,
				(h - stopMenuImg.getHeight()) / 2 + y, 0);

		// ///////////////////////////////////画下面
		y += h;
		w /= 3;
		MainCanvas.menu.drawIcon(g, x+w * 0, y, w, h, 5);
		MainCanvas.menu.drawIcon(g, x+w * 1, y, w, h, MainCanvas.menu.soundSet + 1);
		MainCanvas.menu.drawIcon(g, x+w * 2, y, w, h, Math.min(MainCanvas.menu.musicSet, 1) + 3);

	}

	/**
	 * Shows "get", the stage's target count in digits and "points", centred. The text blinks off
	 * on startStep 16-19, 24-25 and 28. On startStep 30, the last step before play, particles
	 * burst from each word and digit and fly to the target icon.
	 */
	private void drawStart(Graphics g) {

		// 闪烁显示收集数量
		if (startStep > 15 && startStep < 20 || startStep > 23
				&& startStep < 26 || startStep > 27 && startStep < 29) {
			return;
		}

		int selectid = 0;
		for (int i = 0; i < animalsNum; i++) {
			if (MainCanvas.menu.stageMode.animalsIdData[i] == collectData) {
				selectid = i;
				break;
			}
		}

		String nostr = String
				.valueOf(MainCanvas.menu.stageMode.animalsCollectNum[selectid]);
		int w = startNoImg.getWidth() / 10;
		int h = startNoImg.getHeight();
		int x = (Set.width - (getImg.getWidth()
				+ nostr.length() * (w + 1) + pointsImg.getWidth())) / 2;
		int y = Set.height * 2 / 5;
		MainCanvas.setClipFullScreen(g);
		if (startStep == 30) {
			addV_little(getImg.getWidth() / 2 + x -5, getImg.getHeight() / 2 + y,
					collectData);
			addV_little(getImg.getWidth() / 2 + x +5, getImg.getHeight() / 2 + y,
					collectData);
		}
		g.drawImage(getImg, x, y, 0);
		x += getImg.getWidth();
		if (startStep == 30) {
			addV_little(nostr.length() * (w + 1) + x  + pointsImg.getWidth() / 2-10,
					pointsImg.getHeight() / 2 + y,
					collectData);
			addV_little(nostr.length() * (w + 1) + x  + pointsImg.getWidth() / 2+10,
					pointsImg.getHeight() / 2 + y,
					collectData);
			addV_little(nostr.length() * (w + 1) + x  + pointsImg.getWidth() / 2,
					pointsImg.getHeight() / 2 + y,
					collectData);
		}
		
		g.drawImage(pointsImg, nostr.length() * (w + 1) + x, y, 0);
		y += (getImg.getHeight() - h) / 2;
		if (startStep == 30) {
			for (int i = 0; i < nostr.length(); i++) {
				addV_little(i * w + x + w /2,
						h/2 + y,
						collectData);
			}
		}

		drawScore(g, x, y, nostr, 1, w, h, startNoImg);

	}

	private void drawGameOver(Graphics g) {
		MainCanvas.setClipFullScreen(g);
		g.drawImage(gameOverImg, (Set.width - gameOverImg.getWidth()) / 2,
				(Set.height - gameOverImg.getHeight()) / 2, 0);
		MainCanvas.menu.drawSoftkey(g, 0, 1);
		MainCanvas.menu.drawSoftkey(g, 1, 3);
	}

	private void drawWining(Graphics g) {
	}

	private void drawIsWin(Graphics g) {
	}

	/**
	 * Draws a string from a strip of equal-width glyph cells: digits in columns 0-9, '+' in 10 and
	 * '-' in 11, clipping to one cell per character. type 2 centres the text on (x, y), type 3
	 * right-aligns it at x, and any other type puts its top-left at (x, y). E.g. "25" at type 2
	 * with scoreW 8 starts at x - 8.
	 */
	public static void drawScore(Graphics g, int x, int y, String score, int type, int scoreW, int scoreH, Image scoreImg) {
		if (score != null) {
			if (type == 2) {
				x -= (score.length() * scoreW) >> 1;
				y -= scoreH >> 1;
			}
			if (type == 3) {
				x -= score.length() * scoreW;
			}
			for (int i = 0; i < score.length(); i++) {
				char c = score.charAt(i);
				g.setClip(i * scoreW + x, y, scoreW, scoreH);
				if (c == '+') {
					g.drawImage(scoreImg, x - scoreW * 10, y, 0);
				} else if (c == '-') {
					g.drawImage(scoreImg, x - scoreW * 11, y, 0);
				} else {
					g.drawImage(scoreImg, i * scoreW + x - (c - '0') * scoreW, y, 0);
				}
			}
			MainCanvas.setClipFullScreen(g);
		}
	}

	/**
	 * The intro counts 31 ticks before play starts; other states do no logic.
	 */
	public void logic() {
		switch (gameState) {
			case gaming:
				logicTime();
				logicGame();
				break;
			case isStart:
				startStep++;
				if (startStep > 30) {
					gameState = gaming;
				}
				break;

		}

	}

	/**
	 * Once an animal sits in the warning row the check waits secondTimes*4/5 = 16 frames. If the
	 * row is still occupied the round ends, pending points are added and the score is saved;
	 * otherwise the wait starts again. The push timer then advances and adds a row when it reaches
	 * leveltime.
	 */
	private void logicTime() {

		if (checkgameover == 0) {
			for (int i = 0; i < data_horizontal_no; i++) {
				if (gameData[SetValues.warning_no][i] > 0) {
					checkgameover = 1;
					break;
				}
			}
		} else {
			checkgameover++;
			if (checkgameover >= (secondTimes * 4 / 5)) {
				for (int i = 0; i < data_horizontal_no; i++) {
					if (gameData[SetValues.warning_no][i] > 0) {

						gameState = gameover;
						addv_gameover();
						if (scoreTemp != 0) {
							score += scoreTemp;
							scoreTemp = 0;
						}
						saveData(score, 1); // /保存分数
						return;
					}
				}
				checkgameover = 0;
			}
		}

		timestep++;
		if (timestep >= leveltime) {
			addLayer(); // // 上移一层

		}

	}

	/**
	 * Per frame: move the held group, move a shot, close gaps, count in one pending point, then
	 * maybe force a new row.
	 */
	private void logicGame() {

		// 抓到和摧毁前的上升状态表现
		if (isCatch) {
			// Held animals move down the screen three cells per frame until they rest just above
			// the launcher offset, then clamp there. A second run moves two cells per frame and
			// vanishes (0) on reaching that spot, since it is already counted in catchDataNum.
			if (traDataY + elementH < Set.height - SetValues.transmitteroffset) { // //
																		// 这里限制最大上升至大象预览底至发射器部分为一格
				traDataY += elementGridH * 3;
				if (traDataY + elementH > Set.height - SetValues.transmitteroffset) {
					traDataY = Set.height - SetValues.transmitteroffset - elementH;
				}

			}
			if (tratwoDataY != 0) {
				if (tratwoDataY + elementH < Set.height - SetValues.transmitteroffset) { // //
																			// 这里限制最大上升至大象预览底至发射器部分为一格
					tratwoDataY += elementGridH * 2;
					if (tratwoDataY + elementH > Set.height - SetValues.transmitteroffset) {
						tratwoDataY = 0;
					}
				}
			}
		}

		// // ///摧毁的状态
		if (isShoot) {
			// The shot moves up three cells per frame until it meets arrowPos, the first empty
			// slot below the column's lowest live animal.
			int arrowPos = getTraArrowPosition(); // // 获得箭的Y（象的落下时的最小Y）
			if (traDataY > arrowPos) { // // 状态表现， 象抓时的上升Y大于最小Y时，象继续上升
				traDataY -= elementGridH * 3;
				if (traDataY <= arrowPos) { // 如果象的Y 到达 箭矢的Y
					int i = (arrowPos - starty) / elementGridH;

					int j = selectPosition;
					// If the whole run fits, it fills rows i to i+catchDataNum-1, and this check
					// keeps the last row in range. The flood fill from row i then counts the
					// connected group: 2 held plus 2 matching neighbours gives 4, which clears id
					// 3 (needs 3) but not id 7 (needs 6). Marked cells stay negative and vanish
					// through drawElement; otherwise they are restored to the id.
					if (catchDataNum + i <= data_vertical_no) { // 如果抓到的象的数
																				// 加上
																				// 箭矢的位置
																				// 到达不了最底端

						for (int k = 1; k < catchDataNum; k++) {
							gameData[i + k][j] = transmitterData;
						}
						// Marking the origin negative keeps the flood fill from counting it again.
						gameData[i][j] = -transmitterData;
						catchDataNum = 1;
						Vector v = new Vector();
						checkThree(i, j, transmitterData, v);

						catchDataNum += v.size();
						if (catchDataNum >= animalsDeleteNO[transmitterData - 1]) {
							addScore();
							mustAddlayer();
						} else {

							gameData[i][j] = transmitterData;

							for (int k = 0; k < v.size(); k++) {
								int[] d = (int[]) v.elementAt(k);
								gameData[d[0]][d[1]] = transmitterData;
							}

						}
						transmitterData = 0;
						isShoot = false;
					} else { // 或者可以到达最低端
						for (int k = i; k < data_vertical_no; k++) {
							gameData[k][j] = -transmitterData;

						}
						Vector v = new Vector();
						checkThree(i, j, transmitterData, v);

						if (catchDataNum + v.size() >= animalsDeleteNO[transmitterData - 1]) {
							catchDataNum += v.size();
							addScore();
							mustAddlayer();
							transmitterData = 0;
							isShoot = false;
							return;
						} else {

							for (int k = i; k < data_vertical_no; k++) {
								gameData[k][j] = 0;
							}

							for (int k = 0; k < v.size(); k++) {
								int[] d = (int[]) v.elementAt(k);
								gameData[d[0]][d[1]] = transmitterData;
							}

						}
						// 放不下时保持发射状态，下一帧退回抓住状态
						return;

					}

				}

			} else {
				isShoot = false;
				isCatch = true;
			}

		}

		// //////////////////////////////////////////////下落
		for (int i = 0; i < data_vertical_no; i++) {
			for (int j = 0; j < data_horizontal_no; j++) {
				if (gameData[i][j] != 0 && i > 0 && gameData[i - 1][j] == 0) { // //
																			// ///如果不是0
																			// 且
																			// 上面有空位
					gameData[i - 1][j] = gameData[i][j];
					gameData[i][j] = 0;
				}
			}
		}

		logicScore();
		mustAddlayer();

	}

	/**
	 * Adds to the pending total only: 10 per animal for the target, and only when the group meets
	 * the threshold, or 2 per animal otherwise. A group of 4 target animals gives 40.
	 */
	private void addScore() {
		if (transmitterData == collectData) {
			if (catchDataNum >= animalsDeleteNO[transmitterData - 1]) {
				scoreTemp += 10 * catchDataNum;
			}
			// 目标数大于指定个数再加10否则不加分
		} else {
			scoreTemp += 2 * catchDataNum;
		}
	}

	/**
	 * Depth-first flood fill over the four neighbours. Each matching cell is negated before
	 * recursion, so it no longer equals data and is never added twice. Found cells are appended to
	 * v as {row, column}, and the starting cell is not added.
	 */
	private void checkThree(int i, int j, int data, Vector v) {

		boolean up = false, down = false, left = false, right = false;
		if (i > 0 && gameData[i - 1][j] == data) {
			gameData[i - 1][j] = -data;
			v.addElement(new int[] {
					i - 1, j
			});
			up = true;

		}
		if (i < data_vertical_no - 1 && gameData[i + 1][j] == data) {
			gameData[i + 1][j] = -data;
			v.addElement(new int[] {
					i + 1, j
			});
			down = true;
		}
		if (j > 0 && gameData[i][j - 1] == data) {
			gameData[i][j - 1] = -data;
			v.addElement(new int[] {
					i, j - 1
			});
			left = true;
		}
		if (j < data_horizontal_no - 1 && gameData[i][j + 1] == data) {
			gameData[i][j + 1] = -data;
			v.addElement(new int[] {
					i, j + 1
			});
			right = true;
		}

		if (up) {
			checkThree(i - 1, j, data, v);
		}
		if (down) {
			checkThree(i + 1, j, data, v);
		}
		if (left) {
			checkThree(i, j - 1, data, v);
		}
		if (right) {
			checkThree(i, j + 1, data, v);
		}

	}

	/**
	 * Returns the y just below the lowest positive cell in the selected column, or starty when the
	 * column has none; vanishing (negative) cells do not count.
	 */
	private int getTraArrowPosition() {
		for (int i = data_vertical_no - 1; i >= 0; i--) {
			if (gameData[i][selectPosition] > 0) {
				return starty + (i + 1) * elementGridH;
			}
		}
		return starty;
	}

	/**
	 * Each new score is passed to saveData type 2, which only acts when it equals the stage's
	 * target count.
	 */
	private void logicScore() {
		if (scoreTemp > 0) {
			score++;
			scoreTemp--;
			saveData(score, 2);
		}
	}

	/**
	 * type 1 marks the end of a round, 2 the running score and 0 leaving through the pause menu. A
	 * type 2 call goes on only when the score equals the target count. A score above the stored
	 * best for this target is written as {index + 1, {collectData, score}} and cached. type 1 then
	 * shows the high-score badge and type 2 the stage-clear message, while any score not above the
	 * best clears the badge.
	 */
	public void saveData(int score, int type) {
		int selectid = 0;
		for (int i = 0; i < animalsNum; i++) {
			if (MainCanvas.menu.stageMode.animalsIdData[i] == collectData) {
				selectid = i;
				break;
			}
		}
		if (type == 2 && score != MainCanvas.menu.stageMode.animalsCollectNum[selectid]) { return; }

		if (score > MainCanvas.menu.stageMode.animalsNumData[selectid]) { // / 如果当前数比存的大
			System.out.println("收集好了:" + score);
			Vector v = new Vector();
			v.addElement(new Integer(selectid + 1));

			v.addElement(new int[] {
					collectData, score
			});
			MainCanvas.menu.stageMode.setRms(v);
			MainCanvas.menu.stageMode.animalsNumData[selectid] = score;
			if (type == 1) {
				isHighScore = true;
			} else if (type == 2) {
				isStageClear = true;
			}
		} else {
			isHighScore = false;
		}
	}

	/**
	 * Shifts every row one step away from row 0, dropping the last row, and fills row 0 with new
	 * ids; the round ends at once if the warning row now holds an animal. Each push shortens the
	 * interval by 5 frames, down to secondTimes*mintime = 80: 300, 295, 290, and so on.
	 */
	private void addLayer() {
		if (gameState == gameover) { return; } // // /游戏结束后

		for (int i = data_vertical_no - 1; i >= 0; i--) { // //上移一层
			for (int j = 0; j < data_horizontal_no; j++) {
				if (i == 0) {
					gameData[i][j] = newGameData();
				} else {
					gameData[i][j] = gameData[i - 1][j];
				}
			}
		}
		for (int j = 0; j < data_horizontal_no; j++) {
			if (gameData[SetValues.warning_no][j] > 0) {

				gameState = gameover;
				addv_gameover();
				if (scoreTemp != 0) {
					score += scoreTemp;
					scoreTemp = 0;
				}

				saveData(score, 1); // /保存分数
				break;
			}
		}
		timestep = 0;

		leveltime -= 5;
		if (leveltime < secondTimes * mintime) {
			leveltime = secondTimes * mintime;
		}

	}

	/**
	 * At least one second after the last push, counts live animals row by row from row 0, stopping
	 * at the first row without any, and pushes a row when 8 or fewer remain.
	 */
	private void mustAddlayer() {
		if (timestep >= secondTimes) { // // 3_如果上升时间大于一秒

			int num = 0;
			for (int i = 0; i < data_vertical_no; i++) {
				boolean isDontToCheck = true;
				for (int j = 0; j < data_horizontal_no; j++) {
					if (gameData[i][j] > 0) {
						num++;
						isDontToCheck = false;
					}
				}
				if (isDontToCheck) { // / 这一行没有动物就不用再往下查了
					break;
				}
			}
			if (num <= 8) { // / 4_如果剩下的动物太少
				addLayer();
			}
		}
	}

	/**
	 * Moves every live animal out of the grid into v_gameover as an int[8]. It holds the ×100
	 * position at [0] and [1], the id at [2], a burst countdown of 0-14 at [3], velocity at [4]
	 * and [5] starting at 0, the bounced flag at [6] and a start delay of 0-29 at [7].
	 */
	private void addv_gameover() {

		for (int i = 0; i < data_vertical_no; i++) {
			for (int j = 0; j < data_horizontal_no; j++) {
				if (gameData[i][j] > 0) {
					int data[] = new int[8];
					data[0] = (startx + elementGridW * j) * 100;
					data[1] = (starty + elementGridH * i) * 100;
					data[2] = gameData[i][j];
					data[3] = (MainCanvas.menu.getRandom().nextInt(15));
					data[7] = (MainCanvas.menu.getRandom().nextInt(30));
					v_gameover.addElement(data);
					gameData[i][j] = 0;
				}
			}
		}
	}

	/**
	 * Keys only act while playing, paused or after game over; the intro ignores them.
	 */
	public void keyPressed(int keyCode) {

		switch (gameState) {
			case gaming:
				switch (keyCode) {
					// Fire, up, 2 and 5 shoot the held run; down and 8 grab.
					case Set.KEY_FIRE:
					case Set.KEY_UP:
					case Canvas.KEY_NUM2:
					case Canvas.KEY_NUM5:
						shoot();
						break;
					case Set.KEY_DOWN:
					case Canvas.KEY_NUM8:
						keyfire(false);
						break;
					case Set.KEY_RIGHT:
					case Canvas.KEY_NUM6:
						// The column is locked while a shot is in flight and wraps at both edges.
						if (!isShoot) {
							selectPosition++;
							if (selectPosition >= data_horizontal_no) {
								selectPosition = 0;

							}
						}
						break;
					case Set.KEY_LEFT:
					case Canvas.KEY_NUM4:
						if (!isShoot) {
							selectPosition--;
							if (selectPosition < 0) {
								selectPosition = data_horizontal_no - 1;
							}
						}
						break;
					case Set.SOFT_L:
						gameState = isStop;
						MainCanvas.menu.playMusic(false);
						break;
				}

				break;
			case isStop:
				keyStop(keyCode);
				break;
			case gameover:
				switch (keyCode) {
					case Set.SOFT_R: // /重新开始
						restart();
						
						break;
					case Set.SOFT_L: // / 返回
						back(); 
						break;
				}
				break;
		}

	}

	/**
	 * Leaves the round through the loading screen toward stage selection.
	 */
	public void back() { // /返回世界
		GameMID.sc.toFromto = GameMID.sc.StageMode;
		GameMID.sc.status = GameMID.sc.Loading;
		MainCanvas.menu.playMusic(false);
	}

	/**
	 * SOFT_R only prints the grid to the console. selectStop picks 0 restart, 1 settings, 2 help or 3
	 * main menu, and up and down wrap.
	 */
	private void keyStop(int keyCode) {
		switch (keyCode) {
		
			case Set.SOFT_R:
				System.out.println("----------------------------------");
				for (int i = 0; i < data_vertical_no; i++) {
					
					
					System.out.println(" ");
					for (int j = 0; j < data_horizontal_no; j++) {
						System.out.print(", " + gameData[i][j]);
						
						
					}
				}
				break;
				
			// Resumes play and its music.
			case Set.SOFT_L:
				gameState = gaming;
				MainCanvas.menu.playMusic(true);

				break;
			case Set.KEY_FIRE:
			case Canvas.KEY_NUM5:
				switch (selectStop) {
					case 0:
						// Pending points are included so leaving this way can still record a new
						// best.
						saveData(score + scoreTemp, 0);
						restart();
						break;
					case 1:
						stopToSettingOrHelp = true;
						MainCanvas.menu.musicsRecord = MainCanvas.menu.musicSet;
						MainCanvas.menu.loadRes(4);
						GameMID.sc.status = GameMID.sc.MainMenu;
						MainCanvas.menu.status = MainCanvas.menu.Music;
						break;
					case 2:
						stopToSettingOrHelp = true;
						MainCanvas.menu.sethelpT(1);
						GameMID.sc.status = GameMID.sc.MainMenu;
						MainCanvas.menu.status = MainCanvas.menu.Help;
						break;
					case 3:
						System.out.println("回到菜单:" + score);
						saveData(score + scoreTemp, 0);
						back();
						break;

				}
				break;
			case Set.KEY_UP:
			case Canvas.KEY_NUM2:
				selectStop--;
				if (selectStop < 0) {
					selectStop = 3;
				}

				break;
			case Set.KEY_DOWN:
			case Canvas.KEY_NUM8:
				selectStop++;
				if (selectStop > 3) {
					selectStop = 0;
				}
				break;

		}
	}

	/**
	 * A shot in flight blocks grabbing. With an empty hand it takes the lowest live animal in the
	 * column plus the run of the same id directly above it, and the held group starts at the top
	 * cell of that run. While holding, a matching lowest run is added to the count and animated as
	 * the second group. A different id plays the reject sound and blinks that cell.
	 */
	private void keyfire(boolean isFire) { // /进入蓄力，还有抓
		if (isShoot || isCatch && isFire) { return; }

		if (!isCatch) { // / 如果没有在抓着动物
			for (int i = data_vertical_no - 1; i >= 0; i--) {
				if (gameData[i][selectPosition] > 0) {
					
					catchDataNum = 1;
					transmitterData = gameData[i][selectPosition];
					gameData[i][selectPosition] = 0;
					for (int j = i - 1; j >= 0; j--) {
						if (gameData[j][selectPosition] == transmitterData) {
							gameData[j][selectPosition] = 0;
							catchDataNum++;
							i = j;
						} else {
							break;
						}
					}
					traDataY = starty + elementGridH * i;
					isCatch = true;
					MainCanvas.menu.playSoundPool(holdId);
					return;
				}
			}
		} else {

			for (int i = data_vertical_no - 1; i >= 0; i--) {
				if (gameData[i][selectPosition] > 0) {

					if (gameData[i][selectPosition] == transmitterData) {
						catchDataNum++;
						gameData[i][selectPosition] = 0;
						for (int j = i - 1; j >= 0; j--) {
							if (gameData[j][selectPosition] == transmitterData) {
								gameData[j][selectPosition] = 0;
								catchDataNum++;
								i = j;
							} else {
								break;
							}
						}
						tratwoDataY = starty + elementGridH * i;
						isCatch = true;
						MainCanvas.menu.playSoundPool(holdId);
					} else {
						MainCanvas.menu.playSoundPool(rejectId);
						shanI = i;
						shanJ = selectPosition;
					}
					break;
				}
			}
		}

	}

	/**
	 * Needs a held run; the shot starts from the resting spot above the launcher.
	 */
	private void shoot() {
		if (!isCatch || transmitterData <= 0) { return; }
		MainCanvas.menu.playSoundPool(shootId);
		traDataY = Set.height - SetValues.transmitteroffset - elementH;
		isShoot = true;
		isCatch = false;
	}

	public void keyReleased(int keyCode) {
	}

	/**
	 * Every press clears the swipe direction; the start point is only recorded while playing.
	 */
	public void pointerPressed(int x, int y) {
		dirType = 0;
		switch (gameState) { // 滑屏
			case gaming:

				GameMID.sc.startX = x;
				GameMID.sc.startY = y;
				GameMID.sc.away = true;

				break;
		}

	}

	/**
	 * The first vertical move past 20 pixels fixes the swipe direction and stops further checks
	 * until the next press.
	 */
	public void pointerDragged(int x, int y) {
		if (GameMID.sc.away) {
			if (y - GameMID.sc.startY > 20) {
				// 向下滑
				dirType = 2;
				GameMID.sc.away = false;
			} else if (y - GameMID.sc.startY < -20) {
				// 向上滑
				dirType = 1;
				GameMID.sc.away = false;
			}
		}
	}

	/**
	 * A tap with no swipe on the left softkey area sends SOFT_L (pause, or leave after game over). On
	 * the right softkey area after game over it restarts. Otherwise the column is taken from where
	 * the touch started, clamped to the grid; a swipe up shoots and a swipe down grabs.
	 */
	public void pointerReleased(int x, int y) {

		// 退出键
		if (dirType == 0 && gameState != isStop
				&& MainCanvas.menu.liftKey(x, y)) {
			keyPressed(Set.SOFT_L);
		} else if (dirType == 0 && gameState == gameover
				&& MainCanvas.menu.rightKey(x, y)) {
			keyPressed(Set.SOFT_R);
		} else {

			switch (gameState) {
				case gaming: {
					int startX = GameMID.sc.startX;
					// Touches left of the grid's start are ignored, and the column index is
					// clamped to the last column on the right.
					if (startX - startx > 0) {
						int select = (startX - startx) / elementGridW;
						if (select < 0) {
							select = 0;
						} else {
							if (select >= data_horizontal_no) {
								select = data_horizontal_no - 1;
							}
						}
						selectPosition = select;

						if (dirType == 1) {
							keyPressed(Set.KEY_UP);
						} else if (dirType == 2) {
							keyPressed(Set.KEY_DOWN);
						}
					}
					break;
				}
				case isStop:

					pointStop(x, y);
					break;
			}
		}

	}

	/**
	 * Mirrors drawStop. The box's four rows map to resume, restart (selectStop 0), main menu
	 * (selectStop 3) and the icon row. The icon row's thirds open help (selectStop 2) or toggle
	 * sound or music, and each toggle saves both settings.
	 */
	private void pointStop(int x, int y) {

		int xx = MainCanvas.menu.kuang_x;
		int yy = (MainCanvas.menu.kuang_y + SetValues.kuang_up / 2);
		int ww = MainCanvas.menu.kuangImg.getWidth();
		int hh = SetValues.textH + SetValues.kuang_up / 2;
		if (Menu.isRect(x, y, xx, yy, ww, hh)) {
			hh /= 4;
			yy += hh / 10;
			int select = y - yy;
			if (select > 0) {
				select = select / hh;
				if (select == 0) {
					MainCanvas.menu.playSoundClick();
					keyPressed(Set.SOFT_L);
				} else if (select == 1) {
					MainCanvas.menu.playSoundClick();
					selectStop = 0;
					keyPressed(Set.KEY_FIRE);
				} else if (select == 2) {
					MainCanvas.menu.playSoundClick();
					selectStop = 3;
					keyPressed(Set.KEY_FIRE);
				} else if (select == 3) {

					if (x - xx > 0) {
						select = (x - xx) / (ww / 3);
						if (select == 0) {
							MainCanvas.menu.playSoundClick();
							selectStop = 2;
							keyPressed(Set.KEY_FIRE);
						} else if (select == 1) {
							MainCanvas.menu.playSoundClick();
							if (MainCanvas.menu.soundSet == 1) {
								MainCanvas.menu.soundSet = 0;
								MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet,
										MainCanvas.menu.musicSet);
							} else {
								MainCanvas.menu.soundSet = 1;
								MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet,
										MainCanvas.menu.musicSet);
							}

						} else {
							MainCanvas.menu.playSoundClick();
							if (MainCanvas.menu.musicSet == 1) {
								MainCanvas.menu.musicSet = 0;
								MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet,
										MainCanvas.menu.musicSet);
							} else {
								MainCanvas.menu.musicSet = 1;
								MainCanvas.menu.saveMusicRms(MainCanvas.menu.soundSet,
										MainCanvas.menu.musicSet);
							}
						}

					}
				}

			}
		}

	}

	/**
	 * Spawns 8 particles, two per diagonal direction. During play or the intro, particles of the
	 * target animal fly to the target icon; all others drift and vanish.
	 */
	private void addV_little(int x, int y, int data) { // 添加一组飞散的小动物
		for (int i = 0; i < 8; i++) {
			Little little = new Little(x, y, data, i % 4 + 1,
					collectData == data && (gameState == gaming || gameState == isStart));
			v_little.addElement(little);
		}
	}

	/**
	 * Particle kept in ×100 fixed-point coordinates and drawn from the sprite sheet's second row.
	 */
	class Little {

		int x, y, data;
		byte type;

		short dirx, diry;

		byte step = 0;
		byte temp = 0;

		public Little(int gridX, int gridY, int data, int dir, boolean type) {
			x = gridX * 100;
			y = gridY * 100;
			this.data = data;
			this.type = (byte) (type ? 1 : 2);

			// dir sets the signs of the starting speed: 1 right-up, 2 left-up, 3 left-down, 4
			// right-down. Each component is below max(elementGridW / 5, 2) pixels per frame.
			switch (dir) {
				case 1:
					Random random = MainCanvas.menu.getRandom();
					int range = elementGridW / 5;
					if (range < 2) {
						range = 2;
					}
					range *= 100;
					dirx = (short) (random.nextInt(range));
					diry = (short) (-random.nextInt(range));

					break;
				case 2:
					random = MainCanvas.menu.getRandom();
					range = elementGridW / 5;
					if (range < 2) {
						range = 2;
					}
					range *= 100;
					dirx = (short) (-random.nextInt(range));
					diry = (short) (-random.nextInt(range));

					break;
				case 3:
					random = MainCanvas.menu.getRandom();
					range = elementGridW / 5;
					if (range < 2) {
						range = 2;
					}
					range *= 100;
					dirx = (short) (-random.nextInt(range));
					diry = (short) (random.nextInt(range));

					break;

				case 4:
					random = MainCanvas.menu.getRandom();
					range = elementGridW / 5;
					if (range < 2) {
						range = 2;
					}
					range *= 100;
					dirx = (short) (random.nextInt(range));
					diry = (short) (random.nextInt(range));

					break;
			}

		}

		/**
		 * Moves outward on steps 1-6. At step 7 a target particle takes a velocity that covers the
		 * distance to the target icon in 10 steps, while others keep drifting for 5-9 more steps.
		 * Returns true when done, so a target particle is removed on step 17 after 10 moves toward
		 * the icon.
		 */
		public boolean draw(Graphics g) {
			g.setClip(x / 100 - elementW / 2, y / 100 - elementH / 2, elementW,
					elementH);
			g.drawImage(elementsImg,
					x / 100 - elementW / 2 - (data - 1) * elementW, y / 100
							- elementH / 2 - elementH, 0);

			step++;
			if (step < 7) {

				x += dirx;
				y += diry;

			} else {
				if (step == 7) {
					if (type == 1) {
						temp = 10;
						// 飞向目标动物
						dirx = (short) ((collectX * 100 - x) / temp);
						diry = (short) ((collectY * 100 - y) / temp);
					} else {
						temp = (byte) (MainCanvas.menu.getRandom().nextInt(5) + 5);
					}

				}
				if (step >= temp + 7) {
					return true;
				}
				x += dirx;
				y += diry;

			}

			return false;
		}

	}

}
