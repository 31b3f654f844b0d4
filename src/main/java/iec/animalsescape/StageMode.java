/*
 * Stage-select screen with eight animal slots in rows of two, three and three. A slot shows its
 * animal once the saved score reaches its entry in animalsCollectNum, and otherwise shows its
 * stage number. The constructor reads the saved scores from the record store, writing zero records
 * on first use, and lays out the slots inside the frame of MainCanvas.menu, so the menu must exist
 * first. Arrow keys and taps move select; fire creates an AnimalsEscape for the selected animal
 * and puts the canvas into Loading with GAME as the target.
 */
package iec.animalsescape;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StageMode {
	final byte animalsNum = 8;
	/**
	 * Centre x and y of each slot, filled by init.
	 */
	int[][] animalsPosition;
	byte select;
	int scoreW, scoreH;
	Image scoreImg;

	/**
	 * Saved score per slot, compared with animalsCollectNum by index.
	 */
	int[] animalsNumData;
	final int[] animalsCollectNum = { 300, 500, 650, 700, 800, 1000, 1200, 1500 };
	Image animalsImg;
	Image animals_selectImg;
	Image stageNoImg;
	/**
	 * Animal id per slot, starting at 1, used both as the sprite frame offset and as the game
	 * constructor argument.
	 */
	byte[] animalsIdData = { 1, 2, 3, 4, 5, 6, 7, 8 };
	/**
	 * Set to null once a read or write finishes normally.
	 */
	IECRecordStore rms;

	// 初期工作
	public StageMode() {
		init();
		initRes();// 加载图片
	}

	// 初期工作
	private void init() {
		select = 0;// 处理选中事件
		animalsNumData = new int[animalsNum];
		Vector levels = readRms();
		int[] data;
		for (int i = 0; i < animalsNum; i++) {
			// Expects at least eight entries, each an int[] whose index 1 is the score; an empty
			// vector from a failed read makes elementAt throw.
			data = (int[]) levels.elementAt(i);
			animalsNumData[i] = data[1];

		}

		animalsPosition = new int[animalsNum][2];
		int startX = MainCanvas.menu.kuang_x + SetValues.kuang_bian;
		int startY = MainCanvas.menu.kuang_y + SetValues.kuang_up;
		int area_w = MainCanvas.menu.kuang_w - (SetValues.kuang_bian * 2);
		int area_h = SetValues.textH;

		// The frame interior is split into thirds each way. Row one puts two slots at one third
		// and two thirds of the width, and rows two and three centre three slots in their thirds.
		// For example, a width of 300 gives x offsets 100 and 200, then 50, 150 and 250, and textH
		// 340 gives row centres 56, 169 and 282 below startY.
		int rate_w = area_w / 3;
		int rate_h = area_h / 3;
		int i;
		for (i = 0; i < 2; i++) {
			animalsPosition[i][0] = startX + rate_w + i * rate_w;
			animalsPosition[i][1] = startY + rate_h / 2;
		}

		rate_w = area_w / 3;
		startY += rate_h;
		for (i = 0; i < 3; i++) {
			animalsPosition[i + 2][0] = startX + rate_w / 2 + i * rate_w;
			animalsPosition[i + 2][1] = startY + rate_h / 2;
		}

		startY += rate_h;
		for (i = 0; i < 3; i++) {
			animalsPosition[i + 5][0] = startX + rate_w / 2 + i * rate_w;
			animalsPosition[i + 5][1] = startY + rate_h / 2;
		}
	}

	public void initRes() {
		animalsImg = Func.crtImg("/back_animals.png");
		animals_selectImg = Func.crtImg("/back_animals2.png");
		// The digit strip of ten frames is loaded once and survives setNullRes; the other three
		// images are reloaded on every call.
		if (scoreImg == null) {
			scoreImg = Func.crtImg("/animals_num.png");
			scoreW = scoreImg.getWidth() / 10;
			scoreH = scoreImg.getHeight();
		}
		stageNoImg = Func.crtImg("/back_num.png");
	}

	public void setNullRes() {
		animalsImg = null;
		animals_selectImg = null;
		stageNoImg = null;
	}

	// 画图
	public void draw(Graphics g) {
		int animalsW = animalsImg.getWidth() / animalsNum;
		int animalsH = animalsImg.getHeight();

		int selectW = animals_selectImg.getWidth() / 2;
		int selectH = animals_selectImg.getHeight();

		int stageW = stageNoImg.getWidth() / 10;
		int stageH = stageNoImg.getHeight();
		int startX, startY;
		// 画动物
		for (int i = 0; i < animalsPosition.length; i++) {
			startX = animalsPosition[i][0] - selectW / 2;
			startY = animalsPosition[i][1] - selectH / 2;
			g.setClip(startX, startY, selectW, selectH);// 裁减
			// 画边框
			if (select == i) {
				g.drawImage(animals_selectImg, startX - selectW, startY, 0);
			} else {
				g.drawImage(animals_selectImg, startX, startY, 0);
			}
			if (animalsNumData[i] >= animalsCollectNum[i]) {
				startX = animalsPosition[i][0] - animalsW / 2;
				startY = animalsPosition[i][1] - animalsH / 2;
				g.setClip(startX, startY, animalsW, animalsH);// 裁减
				g.drawImage(animalsImg, startX - ((animalsIdData[i] - 1)
						* animalsW), startY, 0);

			} else {
				startX = animalsPosition[i][0] - stageW / 2;
				startY = animalsPosition[i][1] - stageH / 2;
				g.setClip(startX, startY, stageW, stageH);// 裁减
				g.drawImage(stageNoImg, startX - ((i + 1) * stageW), startY, 0);
			}

		}
		startX = Set.width - (SetValues.housex + SetValues.smScoreHousex);
		startY = Set.height - (SetValues.housey + SetValues.smScoreHousey);
		// Shows the score of the selected slot near the bottom-right corner.
		AnimalsEscape.drawScore(g, startX, startY,
				String.valueOf(animalsNumData[select]), 2, scoreW, scoreH,
				scoreImg);

		// 画软键
		MainCanvas.menu.drawSoftkey(g, 0, 1);

	}

	// 逻辑
	public void logic() {

	}

	// 按键事件
	public void keyPressed(int keyCode) {
		// Down wraps past 7 by subtracting 8, and a result of 2 becomes 1; for example, 7 gives
		// 10, then 2, then 1. Up wraps below 0 by adding 8; for example, 0 gives 5.
		switch (keyCode) {
		// With rows {0,1}, {2,3,4} and {5,6,7}, Down from 0 or 1 moves straight below to 2 or 3.
		case Set.KEY_DOWN:
		case Canvas.KEY_NUM8:
			if (select == 0 || select == 1)
				select += 2;
			else {
				select += 3;
				if (select >= animalsNum) {
					select -= animalsNum;
					if (select == 2) {
						select = 1;
					}
				}
			}
			break;
		case Set.KEY_UP:
		case Canvas.KEY_NUM2:
			// Up from 2 goes to 0, and from 3 or 4 to 1, the second slot of the top row.
			if (select == 2)
				select = 0;
			else if (select == 3 || select == 4)
				select = 1;
			else {
				select -= 3;
				if (select < 0) {
					select += animalsNum;
				}
			}
			break;
		case Set.KEY_LEFT:
		case Canvas.KEY_NUM4:
			select--;
			if (select < 0) {
				select = animalsNum - 1;
			}
			break;
		case Set.KEY_RIGHT:
		case Canvas.KEY_NUM6:
			select++;
			if (select >= animalsNum) {
				select = 0;
			}
			break;
		// Returns the menu to its main menu state.
		case Set.SOFT_L:
			MainCanvas.menu.status = MainCanvas.menu.MainMenu;
			break;
		// Starts a load toward GAME; step 0 of that load frees this screen's images.
		case Set.KEY_FIRE:
		case Canvas.KEY_NUM5:
			GameMID.sc.ae = new AnimalsEscape(
					animalsIdData[select]);
			GameMID.sc.toFromto = MainCanvas.GAME;
			GameMID.sc.status = GameMID.sc.Loading;
			break;
		}

	}

	public void pointerPressed(int x, int y) {
	}

	/**
	 * The hit box is one animal frame plus 10 pixels each way, moved 5 pixels up and left. For
	 * example, a frame 60 wide gives a box 70 wide from cx-40 to cx+30. The first matching slot is
	 * selected and fired; SOFT_R has no case in keyPressed and does nothing.
	 */
	public void pointerReleased(int x, int y) {
		if (MainCanvas.menu.liftKey(x, y)) {
			keyPressed(Set.SOFT_L);
		} else if (MainCanvas.menu.rightKey(x, y)) {
			keyPressed(Set.SOFT_R);
		} else {
			int w = animalsImg.getWidth() / animalsNum + 10;
			int h = animalsImg.getHeight() + 10;
			for (int i = 0; i < animalsPosition.length; i++) {
				if (Menu.isRect(x, y, animalsPosition[i][0] - w / 2 - 5,
						animalsPosition[i][1] - h / 2 - 5, w, h)) {
					select = (byte) i;
					keyPressed(Set.KEY_FIRE);
					return;
				}
			}
		}
	}
	
	
	//  读取纪录
	public Vector readRms() {

			rms = new IECRecordStore();
			Vector totalLevel = new Vector();
			try {
			
			// When no record exists, eight [id, 0] pairs are built and saved. If anything throws,
			// the pairs gathered so far are returned and the store stays open.
			if (rms.hasRecord(SetValues.Rms_name)) {
				int[][] data = rms.readIntArrays(SetValues.Rms_name,
						2);
				for (int i = 0; i < data.length; i++) {
					totalLevel.addElement(data[i]);// 动物ID
					System.out.println("有数据.数据是第" + i + "个:" + data[i][0] + ":得分:"
							+ data[i][1]);
				}
			} else {
				for (int i = 0; i < animalsNum; i++) {

					int[] data = new int[2];
					data[0] = animalsIdData[i];// 动物
					data[1] = 0;// 分数
					totalLevel.addElement(data);
				}
				rms.saveIntArrys(SetValues.Rms_name, totalLevel);
				System.out.println("没有数据!!!" + totalLevel.size());
			}
			rms.closeRMS();
			rms=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalLevel;
	}

	

	/**
	 * Expects a vector that alternates an Integer id and an int[] of data, so size / 2 pairs are
	 * written; for example, size 4 saves the ids found at 0 and 2, and an odd last element is
	 * ignored.
	 */
	public void setRms(Vector levels) {
		if (rms == null) {
			rms = new IECRecordStore();
		}
		for (int i = 0; i < levels.size() / 2; i++) {
			int id = (Integer) levels.elementAt(i * 2);
			int[] data = (int[]) levels.elementAt(i * 2 + 1);
			rms.saveIntArry(SetValues.Rms_name, id, data);
		}

		rms.closeRMS();
		rms = null;
		

	}
	
	/**
	 * Returns a new array of animal ids 1 to N: stages 1 and 2 give five, 3 and 4 give six, 5 and
	 * 6 give seven, and 7, 8 or any other number give eight.
	 */
	public static int[] getBarrier(int stageNo)
	{
		System.out.println("来得这里的关卡数字是:"+stageNo);
		int[] stagearray;
		switch(stageNo)
		{
		case 1:
		case 2:
			stagearray=new int[]{1,2,3,4,5};
			break;
		case 3:
		case 4:
			stagearray=new int[]{1,2,3,4,5,6};
			break;
		case 5:
		case 6:
			stagearray=new int[]{1,2,3,4,5,6,7};
			break;
		case 7:
		case 8:
			stagearray=new int[]{1,2,3,4,5,6,7,8};
			break;
			default:
				stagearray=new int[]{1,2,3,4,5,6,7,8};
				break;
		}
		return stagearray;
	}
}
