/*
 * Runs the whole game from one background thread that the constructor starts. Every 50 ms the
 * thread runs logics for the current status, repaints, and sleeps for whatever time is left. The
 * status byte decides whether the shared Menu or the AnimalsEscape instance gets the drawing, key
 * and pointer events. To change screens, a caller sets toFromto and status to Loading; each paint
 * then calls loading, which does one resource step per frame and, after a short delay, moves to
 * the target screen. hideNotify and showNotify save and restore the game state and music setting
 * when the canvas is hidden and shown again.
 */
package iec.animalsescape;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MainCanvas extends GameCanvas implements Runnable {
	/**
	 * The status values are MainMenu 0, GAME 1, StageMode 10, Loading 12 and Loaded 13. Newgame
	 * shares 1 with GAME and BACK shares 10 with StageMode, so a switch on the value cannot tell
	 * these pairs apart.
	 */
	final byte MainMenu = 0;
	static final byte GAME = 1;
	final byte Newgame = 1;
	static final byte START = 2;
	static final byte BACK = 10;

	final byte StageMode = 10;

	final byte Loading = 12;
	final byte Loaded = 13;
	/**
	 * Frame budget in milliseconds that run tries to keep.
	 */
	final int frequency = 50;
	AnimalsEscape ae;
	/**
	 * Static so that StageMode can reach it as MainCanvas.menu, which means it must be assigned
	 * before a StageMode is built.
	 */
	static Menu menu;
	boolean ScreenRotate = false;
	/**
	 * Screen that loading switches to once its counters finish: GAME, START or StageMode.
	 */
	byte toFromto = START;// 读取到哪儿去
	/**
	 * Step index passed to the per-target loaders, from 0 up to 24, and also the source of the
	 * spinner frame.
	 */
	int loadNo = 0;// 加载资源号
	int loadedNo = 0;// 加载延时的计数
	int startX;
	int startY;
	boolean away;

	// 初始化数据
	protected MainCanvas(Activity ac) {
		// loadRes runs before Menu is created so the loading images exist from the first frame,
		// and the thread starts last so the loop only sees fields that are already set.
		super(ac);
		startX = -1;
		startY = -1;
		setFullScreenMode(true);
		loadRes();
		menu = new Menu(this);
		status = MainMenu;
		menu.status = menu.Logo1;
		

		setMyscale(GameMID.scalex, GameMID.scaley);
		// 开启线程
		Thread t = new Thread(this);
		t.start();
	}

	void myPaint(Graphics g) {
		// Scaling by the GameMID factors lets all later drawing use the logical Set.width by
		// Set.height coordinates.
		g.getCanvas().scale(GameMID.scalex, GameMID.scaley);
		g.getCanvas().setDrawFilter(
				new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
						| Paint.FILTER_BITMAP_FLAG));
		g.getCanvas().save();

		g.setClip(0, 0, Set.width, Set.height);// 限定剪辑区 与setColor fillRect
													// 绘制 背景

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, Set.width, Set.height);

		switch (status) {
		case MainMenu:
			menu.drawBack(g);
			menu.drawOther(g);
			menu.drawSoftkey(g);
			break;
		case GAME:
			if (ae != null)
				ae.draw(g);
			break;
		case Loading:
		case Loaded:
			loading(g);
			break;
		}

		// When the view is taller than the logical height, the strip below Set.height is filled
		// with black after the screen has been drawn.
		if (getHeight() > Set.height) {
			g.setClip(0, 0, this.getWidth(), this.getHeight());
			g.setColor(0);
			g.fillRect(0, Set.height, this.getWidth(), this.getHeight() - Set.height);
		}

	}

	byte status;
	int wordW;
	int wordH;
	long start;
	long end;

	// 线程
	public void run() {
		// Each frame has a 50 ms budget. If logic and repaint took 20 ms it sleeps 30 ms; past 50
		// ms it does not sleep. Exceptions are printed; the loop ends once the activity is destroyed.
		while (!((Activity) getContext()).isDestroyed()) {
			try {
				start = System.currentTimeMillis();
				// Logic runs before repaint, so each drawn frame shows the state of this tick.
				logics(getKeyStates());// 逻辑处理
				repaint();
				end = System.currentTimeMillis();
				if (end - start < frequency) {
					Thread.sleep(frequency - (end - start));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The three lines are spaced two font heights apart and the block is centred as if it were six
	 * lines tall; for example, with a font height of 20 the lines start at (height-120)/2, then 40
	 * and 80 pixels lower. Unlike myPaint, it flushes on its own.
	 */
	private void drawVerticalQuestion(Graphics g) {
		final int width = getWidth();
		final int height = getHeight();
		g.setColor(0);
		g.fillRect(0, 0, width, height);
		g.setFont(SetValues.f);
		g.setColor(0xffffff);

		String q1 = "This game doesn’t support ";
		String q2 = "horizontal screen mode,please ";
		String q3 = "change to vertical screen mode.";

		int xStart = (width - SetValues.f.stringWidth(q1)) / 2;
		int yStart = (height - SetValues.f.getHeight() * 6) / 2;
		g.drawString(q1, xStart, yStart, 0);
		xStart = (width - SetValues.f.stringWidth(q2)) / 2;
		yStart += SetValues.f.getHeight() * 2;
		g.drawString(q2, xStart, yStart, 0);
		yStart += SetValues.f.getHeight() * 2;
		g.drawString(q3, xStart, yStart, 0);

		flushGraphics();
	}

	void drawSoftkey(Graphics g) {
	}

	void drawOther(Graphics g) {
		switch (status) {
		case MainMenu:
			break;
		case Loading:
		case Loaded:
			break;
		default:
			break;
		}
	}

	/**
	 * Only step 5 does any work for the START target, loading menu resources 3, 5, 9 and 10; every
	 * other step does nothing.
	 */
	public void loadStar(int loadNo) {
		switch (loadNo) {
		case 5:
			menu.loadRes(3);
			menu.loadRes(5);
			menu.loadRes(9);
			menu.loadRes(10);
			break;
		}
	}

	public void loading(Graphics g) {
		int loadallNo = 23;
		switch (toFromto) {
		// For GAME, step 0 frees menu resource 9 and the stage-select images, and each later step
		// passes its number to ae.initRes.
		case GAME: 
			if(loadNo==0)
			{
				menu.setNullRes(9);
				menu.stageMode.setNullRes();
				break;
			}
			ae.initRes(loadNo);
			break;
		case START:
			loadStar(loadNo);

			break;

		case StageMode:
			// For StageMode, step 1 drops the game object and reloads the stage-select images.
			if (loadNo == 1) {
				ae = null;
				menu.loadRes(9);
				menu.stageMode.initRes();
			}
			break;
		}

		if (status == Loading) {
			loadNo++;
			// Steps 0 through 23 run, 24 calls in all; when loadNo reaches 24 the state becomes
			// Loaded.
			if (loadNo > loadallNo) {
				status = Loaded;
			}
		} else {
			loadedNo++;
			// The switch happens on the sixth call in Loaded.
			if (loadedNo > 5) {
				switch (toFromto) {
				case StageMode:
					status = MainMenu;
					menu.status = menu.gameBarrier;
					break;

				case GAME:
					status = GAME;
					menu.playMusic(true);
					break;

				case START:
					status = MainMenu;
					menu.status = menu.MainMenu;

					break;
				}

				// Both counters go back to zero so the next load starts again at step 0.
				loadedNo = 0;
				loadNo = 0;
			}
		}
		if (loadingBack1Img != null) {
			g.drawImage(loadingBack1Img, 0, 0, 0);
			int w = loadingIconImg[0].getWidth();
			int h = loadingIconImg[0].getHeight();
			// The shift binds more loosely than the minus, so this computes (width - w) / 2; for
			// example, 240 and 40 give 100.
			int x = Set.width - w >> 1;
			int y = SetValues.loadiconY - (h / 2);
			g.setClip(x, y, w, h);
			// The clip shows one frame out of the 12 built by loadRes, picked by loadNo % 12, so
			// the icon turns as the steps advance.
			g.drawImage(loadingIconImg[loadNo % 12], x, y, 0);
			setClipFullScreen(g);
		}else{
			// When the background is missing, nothing is drawn this frame and the images are
			// loaded again.
			loadRes();
		}

	}

	public static void setClipFullScreen(Graphics g) {
		g.setClip(0, 0, Set.width, Set.height);
	}

	/**
	 * Only the GAME and MainMenu states do any work here, and only the menu receives the key
	 * states.
	 */
	void logics(int keyState) {
		if (status == GAME) {
			ae.logic();
		} else if (status == StageMode) {

		} else if (status == MainMenu) {
			menu.Logic(keyState);
		}
	}
	


	/**
	 * 处理键盘事件
	 */
	public int getCanvasKeyStates() {
		return getKeyStates();
	}

	/**
	 * While ScreenRotate is set, the event is ignored. In StageMode status the event goes to the
	 * game object.
	 */
	protected void keyPressed(int keyCode) {
		if (ScreenRotate)
			return;
		switch (status) {
		case MainMenu:
			menu.menuKey(keyCode);
			break;
		case GAME:
		case StageMode:
			ae.keyPressed(keyCode);
			break;
		}
	}

	protected void keyReleased(int keyCode) {
		if (ScreenRotate)
			return;
		switch (status) {
		case MainMenu:
			menu.menuKeyReleased(keyCode);
			break;
		case GAME:
		case StageMode:
			ae.keyReleased(keyCode);
			break;
		}
	}

	protected void pointerDragged(int x, int y) {
		// Any exception from the handlers is caught and discarded, so a failed event has no
		// effect.
		try {
			switch (status) {
			case MainMenu:
				menu.pointerDragged(x, y);
				break;
			case GAME:
			case StageMode:

				ae.pointerDragged(x, y);
				break;
			}
		} catch (Exception e) {
		}
	}

	protected void pointerPressed(int x, int y) {
		try {
			switch (status) {
			case MainMenu:
				menu.pointerPressed(x, y);
				break;
			case GAME:
			case StageMode:
				ae.pointerPressed(x, y);
				break;
			}
		} catch (Exception e) {
		}
	}

	protected void pointerReleased(int x, int y) {
		try {
			switch (status) {
			case MainMenu:
				menu.pointerReleased(x, y);
				break;
			case GAME:
			case StageMode:
				ae.pointerReleased(x, y);
				break;
			}
			// The drag-tracking fields are reset after each release, but only if the handler
			// returned without throwing.
			away = false;
			startX = -1;
			startY = -1;

		} catch (Exception e) {
		}
	}

	/**
	 * Restores the gameState saved by hideNotify. A saved gaming becomes isStop.
	 */
	protected void showNotify() {
		if (status == GAME) {
			ae.gameState = ae.recordState;
			if (ae.gameState == ae.gaming) {
				ae.gameState = ae.isStop;
			}
		} else if (status == Loaded || status == Loading) {
			if (menu.musicsRecord != 0) {// 加载时对音乐的处理
				menu.musicSet = menu.musicsRecord;
			}
			if (ae != null) {
				ae.gameState = ae.recordState;
			}
		}
	}

	/**
	 * In a game it saves gameState into recordState and stops music if music is on. While loading
	 * it moves musicSet into musicsRecord and sets musicSet to zero, which keeps music off until
	 * showNotify; the game object's recordState becomes isStart only when music was on.
	 */
	protected void hideNotify() {
		if (status == GAME) {
			ae.recordState = ae.gameState;
			if (menu.musicSet != 0) {
				menu.playMusic(false);
			}
		} else if (status == Loaded || status == Loading) {
			if (menu.musicSet != 0) {// 加载时对音乐的处理
				menu.musicsRecord = menu.musicSet;
				menu.musicSet = 0;
				if (ae != null) {
					ae.recordState = ae.isStart;
				}
			}
		}
	}

	Image loadingBack1Img;

	void loadRes() {
		// Each image is loaded only once; later calls keep the existing objects.
		if (loadingBack1Img == null) {
			loadingBack1Img = Func.crtImg("/loading.png");
		}

		if (loadingIconImg == null) {
			Image temp = Func.crtImg("/loading1.png");
			// loading1.png holds three frames side by side. Entry index = transform code * 3 +
			// frame, with transform codes 0 to 3; for example, a strip 120 pixels wide gives
			// frames 40 pixels wide, and index 7 is transform 2 cut at x 40.
			int w = temp.getWidth() / 3;
			int h = temp.getHeight();
			loadingIconImg = new Image[12];
			int i;
			// 三帧图各做四个旋转方向
			for (i = 0; i < 3; i++) {
				loadingIconImg[i] = Image.createImage(temp, i * w, 0, w, h,
						0);
			}
			for (i = 0; i < 3; i++) {
				loadingIconImg[i + 3] = Image.createImage(temp, i * w, 0, w, h,
						1);
			}
			for (i = 0; i < 3; i++) {
				loadingIconImg[i + 6] = Image.createImage(temp, i * w, 0, w, h,
						2);
			}
			for (i = 0; i < 3; i++) {
				loadingIconImg[i + 9] = Image.createImage(temp, i * w, 0, w, h,
						3);
			}
		}
	}

	Image[] loadingIconImg;

	public void paint(Graphics g) {
		myPaint(g);
	}
}
