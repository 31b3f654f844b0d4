/*
 * Runs the game's front-end screens: a logo wipe, the main menu, a volume setting bar, scrolling
 * About and Help text and an exit prompt. It also hands the gameBarrier state to a StageMode
 * instance. The int status picks the branch taken by drawBack, drawOther, Logic, menuKey and the
 * pointer handlers, and touch handlers mostly turn hits into menuKey calls with soft-key codes.
 * Images are loaded in numbered groups by loadRes and released by setNullRes using the same
 * numbers, so each screen's group must be loaded before it is drawn. Sound and music levels are
 * read from the record store in the constructor and written back when the main-menu toggles change
 * them.
 */
package iec.animalsescape;

import android.media.AudioManager;
import android.media.SoundPool;

import iec.animalescape.noncn.R;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Func;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.MusicPlayer;

public class Menu {

	/**
	 * Values held in status. On the main menu, menuId 1 to 5 selects gameBarrier, Music, About,
	 * Help or Exit when fire is pressed.
	 */
	final int MainMenu =0,Newgame = 1,Music = 2,About = 3,Help = 4,Exit = 5,
	gameBarrier = 7,Loading = 20,Logo1 = 21,Logo2 = 22;
	/** IECRecordStore */
	IECRecordStore rms;
	Image mainback,menuImg,logo1,logo2,otherBackHouse,otherback,kuangImg,restartImg,volumeImg;
	Image[] icon;
	
	/**
	 * The logo is split into a LogoRow by LogoCol grid, and each cell gets a random threshold in
	 * LogoArray that is compared with top to hide or show it.
	 */
	final int LogoCol = SetValues.LogoCol;
	final int LogoRow = SetValues.LogoRow;
	/**logo方格的随机数设置*/
	int[][] LogoArray = new int[LogoRow][LogoCol];
	//整数（包括负数）
	/** 向上方向 */ 
    static final int KEY_UP = -1;
    /** 向下方向 */
    static final int KEY_DOWN = -2;
    /** 向左方向 */ 
    static final int KEY_LEFT = -3;
    /** 向右方向 */ 
    static final int KEY_RIGHT = -4;
    /** 向中方向 */ 
    static final int KEY_FIRE = -5;   
    /** 软键左 */
    static final int SOFT_L = -6;
    /** soft右 */
    static final int SOFT_R = -7;
    /** soft中 */
    static final int SOFT_C = -8;
    /** soft back键 */
    static final int SOFT_BACK = -11;
   
    
    
    
	/** 左右滚动的逻辑宽 */
	int menuH,menuW,iconW,iconH,arrowW=16,arrowH=22,arrowStep=0,stringRate = SetValues.stringRate,menuOff;
	/**
	 * Each Logic tick on the main menu moves menuOff this far back toward 0.
	 */
	int menuRate = SetValues.menuRate;//移动Menu的速度
	/**
	 * 0 means no arrow is pressed, 1 the left and 2 the right; drawArrow then shows the lower
	 * frame row of arrowImg for that side.
	 */
	byte arrowType = 0;//arrow的状态
	/**
	 * musicsRecord snapshots musicSet on entering the Music screen so that SOFT_L can undo
	 * changes.
	 */
	int menuId = 1,musicsRecord = 2;

	/**
	 * While true on the main menu, key and touch input is reduced to SOFT_L (close) and SOFT_R
	 * (set music to 0 and close), and the main background is not drawn.
	 */
	boolean isMusic=false;
	/**
	 * soundSet is 0 or 1; musicSet ranges from 0 to 5 on the Music screen.
	 */
	int  musicSet = 1,soundSet = 1;
	/**
	 * show and top drive the logo wipe in showLogo; show tells whether top is rising or falling.
	 */
	boolean show = true;
	int top = 1;
	long loadingstart = 0;
	static Font normalFont = SetValues.f;
	static int fontSizeHA = 30;
	
	
	MainCanvas mainCanvas;
	/** help */
	DragText helpT;
	int status;
	
	/** 游戏中状态 */
	StageMode stageMode;
	/**
	 * Logo and loading states draw no background here; About, Help, Music, Exit and gameBarrier
	 * get the framed back.
	 */
	void drawBack(Graphics g) {
		g.setClip(0, 0, Set.width, Set.height);
		switch (status) {
		case MainMenu:
			if (!isMusic) {
				g.drawImage(mainback, 0, 0, 0);
			}
			break;
		case Loading:
		case Logo1:
		case Logo2:
			break;
		default:
			drawOtherBack(g);
			break;
		}
	}
	
	
	/** 
	 * 绘制其它页面的背景
	 */
	public void drawOtherBack(Graphics g) {
		//绘制背景
		g.drawImage(otherback, 
				Set.width-otherback.getWidth()>>1 
				, Set.height-otherback.getHeight()>>1
				, 0);
		// As in the line above, the shift binds looser than the minus, so (Set.width - w)>>1
		// centres the back image; the house is anchored to the bottom-right, inset by
		// SetValues.housex and housey.
		g.drawImage(otherBackHouse,
				Set.width-SetValues.housex-otherBackHouse.getWidth()
				, Set.height-SetValues.housey-otherBackHouse.getHeight()
				, 0);
		// Needs kuangImg from loadRes(5).
		drawKuang(g);
	}
	/**
	 * This no-argument overload draws nothing.
	 */
	void drawSoftkey(Graphics g) {
	}
	/**
	 *  绘制soft键
	 * @param type	0 左，1右
	 * @param name	0 ok，1 back，2 pause 3 continue
	 */
	void drawSoftkey(Graphics g,int type,int name) {
		
		MainCanvas.setClipFullScreen(g);
		int offset=3;
		// name selects the icon: 0 gives icon 7, 1 gives 10, 2 gives 9, and any other value gives
		// 8. The icon sits 3 px from the bottom corner.
		if (type == 0) {//左
			if (name == 0) {
				drawIcon(g, offset,Set.height-offset-iconH, iconW, iconH, 7);
			} else if(name==1){
				drawIcon(g, offset,Set.height-offset-iconH, iconW, iconH, 10);
			} else if (name==2) {
				drawIcon(g, offset,Set.height-offset-iconH, iconW, iconH, 9);
			}else{
				drawIcon(g, offset,Set.height-offset-iconH, iconW, iconH, 8);
			}
			
		} else {//右
			if (name == 0) {
				drawIcon(g, Set.width-offset-iconW,Set.height-offset-iconH, iconW, iconH, 7);
			} else if(name==1){
				drawIcon(g, Set.width-offset-iconW, Set.height-offset-iconH, iconW, iconH, 10);
			} else if (name==2) {
				drawIcon(g, Set.width-offset-iconW, Set.height-offset-iconH, iconW, iconH, 9);
			}else{
				drawIcon(g, Set.width-offset-iconW, Set.height-offset-iconH, iconW, iconH, 8);
			}
		}
		
	}	
	/**
	 * 画图标，在给定区域内居中
	 */
	
	public void drawIcon(Graphics g,int x, int y,int width,int height,int type) {
		// icon must already be loaded by loadRes(10); a type outside 0..10 draws nothing.
		if (type >= 0 && type < icon.length) {
			MainCanvas.setClipFullScreen(g);
			// Centres an icon-sized image in the box; when width equals iconW it lands exactly on
			// x.
			x=x+(width-iconW>>1);
			y=y+(height-iconH>>1);
			g.drawImage(icon[type], x, y, 0);
		}
	}
	void drawOther(Graphics g) {
		switch (status) {
		case MainMenu:
			// The clip is one row high, so only row 0 of the five-row menuImg strip shows, centred
			// on menuStrX and menuStrY.
			int w=menuW,h=menuH;
			int x=SetValues.menuStrX - w/2,y=SetValues.menuStrY - h/2;
			g.setClip(x,y, w, h);
			g.drawImage(menuImg, x, y, 0);
			y=y+h;
			y=y-iconH;
			// Icons line up with the bottom of the menu text, in the first quarter of menuStrX;
			// for example, menuStrX 240 and iconW 40 give x = (120-40)/2 = 40.
			x=((SetValues.menuStrX/2-iconW)/2);
			/* 绘制帮助按钮 */
			drawIcon(g, x, y, iconW, iconH, 5);
			/* 绘制About按钮 */
			drawIcon(g, x, y-iconH-iconH/4, iconW, iconH, 6);
			
			// The sound and music buttons mirror help and about at the right edge. soundSet 0 or 1
			// picks icon 1 or 2, and musicSet 0 or any level above picks icon 3 or 4.
			x=Set.width - x-iconW;
			//音效按钮
			drawIcon(g, x,y, iconW, iconH, soundSet+1);
			//音乐按钮
			drawIcon(g, x,y-iconH-iconH/4, iconW, iconH, Math.min(musicSet, 1)+3);
			
			break;
		case Music:
			// The bar is drawn inside the frame, below the title band of height kuang_up.
			drawSetting(g, kuang_x,kuang_y+SetValues.kuang_up, kuang_w, SetValues.textH);
			
			drawSoftkey(g, 0, 1);
			drawSoftkey(g, 1, 0);
			break;
		case About:
		case Help:
			g.setColor(0);
			if (helpT!=null) {
				helpT.paint(g);
			}
			if (status==About) {
				// About uses row 2 of menuImg as its title and Help uses row 3.
				drawTitle(g,0, kuang_y, Set.width, SetValues.kuang_up,2);
			} else {
				drawTitle(g,0, kuang_y, Set.width, SetValues.kuang_up,3);
			}
			
			drawSoftkey(g, 0, 1);
			break;
		case Exit:
			break;
		case gameBarrier:
			stageMode.draw(g);
			
			break;
		case Loading:
			break;
		case Logo1:
			// The white cover is drawn over each cell whose threshold is above top, so more of the
			// logo shows as top rises and it is covered again as top falls; the +1 hides gaps left
			// by integer division.
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, Set.width, Set.height);
			int x1 = (Set.width - logo1.getWidth()) / 2;
			int y1 = (Set.height - logo1.getHeight()) / 2;
			
			g.drawImage(logo1,x1 ,y1 , 0);
			for (int i = LogoCol-1; i >=0; i--) {
				for (int j = LogoRow-1; j >=0; j--) {
					if (LogoArray[j][i] > top) {
						g.fillRect(logo1.getWidth()*i/LogoCol+x1,
								logo1.getHeight()*j/LogoRow+y1,logo1.getWidth()/LogoCol+1,
								logo1.getHeight()/LogoRow+1);
					}
				}
			}
			break;
		// Same wipe as Logo1, applied to logo2.
		case Logo2:
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, Set.width, Set.height);
			int x2 = (Set.width - logo2.getWidth()) / 2;
			int y2 = (Set.height - logo2.getHeight()) / 2;
			g.drawImage(logo2,x2 ,y2 , 0);
			for (int i = LogoCol-1; i >=0; i--) {
				for (int j = LogoRow-1; j >=0; j--) {
					if (LogoArray[j][i] > top) {
						g.fillRect(logo2.getWidth()*i/LogoCol+x2,
								logo2.getHeight()*j/LogoRow+y2,logo2.getWidth()/LogoCol+1,
								logo2.getHeight()/LogoRow+1);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 绘制gamemenu
	 */
	public void drawGameMenu(Graphics g) {
		MainCanvas.setClipFullScreen(g);
		// Icon 0 goes at the bottom-left, with the same 3 px margin as the soft keys.
		drawIcon(g, 3, Set.height-3-iconH, iconW, iconH, 0);
	}
	/**
	 * 绘制左右箭头
	 * @param g
	 * @param x	用中间个Menu高个度当参考点
	 * @param y
	 * @param width
	 * @param height
	 */
	public void drawArrow(Graphics g,int x, int y,int width,int height) {
		// The left arrow is clipped to one arrowW by arrowH frame, centred vertically in the given
		// height; arrowStep/2 pushes it further out. Drawing arrowH higher when arrowType is 1
		// shows the pressed row.
		g.setClip(x-arrowW-3-arrowStep/2,(height-arrowH>>1)+y, arrowW, arrowH);
		if (arrowType == 1) {
			g.drawImage(arrowImg, x-arrowW-3-arrowStep/2, (height-arrowH>>1)+y-arrowH, 0);
		}else {
			g.drawImage(arrowImg, x-arrowW-3-arrowStep/2, (height-arrowH>>1)+y, 0);
		}
		// The right arrow uses the sheet's second column: drawing arrowW to the left moves that
		// column into the clip.
		g.setClip(x+width+3+arrowStep/2,(height-arrowH>>1)+y, arrowW, arrowH);
		if (arrowType == 2) {
			g.drawImage(arrowImg, x+width+3+arrowStep/2-arrowW, (height-arrowH>>1)+y-arrowH, 0);
		}else {
			g.drawImage(arrowImg, x+width+3+arrowStep/2-arrowW, (height-arrowH>>1)+y, 0);
		}
		MainCanvas.setClipFullScreen(g);
	}
	/**
	 * 从menuImg中画取一部分图片，作为title，居中
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param title 标题在menuImg中的行号
	 */
	public void drawTitle(Graphics g,int x, int y,int width,int height,int title) {
		// This local menuW is the image width, which equals the field once loadRes(9) has run.
		int menuW = menuImg.getWidth();
		x = x + (width - menuW>>1);
		y = y +(height - menuH>>1) ;
		g.setClip(x,y,menuW,menuH);
		// Raising the strip by menuH*title brings row title into the clip; for example, title 2
		// shows pixels 2*menuH to 3*menuH.
		g.drawImage(menuImg, x, y-menuH*title, 0);
		MainCanvas.setClipFullScreen(g);
	}
	/** 
	 * 画设置条
	 */
	
	private void drawSetting(Graphics g,int x, int y,int w,int h) {
		// volumeImg holds two side-by-side cells, a filled one on the left and an empty one on the
		// right, so mw is half its width.
		int mw=volumeImg.getWidth()/2,mh=volumeImg.getHeight();
		int _x = x+SetValues.kuang_bian+arrowW;//画箭头时的X
		int _y = y + (h - mh)/2;
		
		drawTitle(g, 0, kuang_y, Set.width, _y - kuang_y,1);   //标题。
		drawArrow(g, _x , _y+(mh-arrowH)/2, w-SetValues.kuang_bian*2-arrowW*2, arrowH);//箭头
		// The space between the arrows is split into five slots, with one cell centred in each;
		// for example, a width of 300 gives step 60, and with mw 20 the cell is offset 20.
		int step = (w-SetValues.kuang_bian*2-arrowW*2)/5;
		_x = _x + (step - mw>>1);
		for (int i = 0; i < 5; i++) {
			// Slots below musicSet are filled: musicSet 3 fills slots 0 to 2 and leaves 3 and 4
			// empty.
			if (i <musicSet) {
				g.setClip(i*step+_x,_y, mw, mh);
				g.drawImage(volumeImg, i*step+_x,_y, 0);
			} else {
				g.setClip(i*step+_x,_y, mw, mh);
				// Shifting the image left by mw puts the empty right cell into the clip.
				g.drawImage(volumeImg, i*step+_x-mw,_y, 0);
			}
		}
	
	}
	/** 
	 * 绘制kuang
	 */
	public void drawKuang(Graphics g) {
		MainCanvas.setClipFullScreen(g);
		g.drawImage(kuangImg, kuang_x, kuang_y, 0);
	}
	void Logic(int key) {
		switch (status) {
		case MainMenu:
			// menuOff eases back to 0 without overshooting; for example, 100 with rate 30 goes 70,
			// 40, 10, 0.
			if (menuOff > 0) {
				menuOff -= menuRate;
				if (menuOff < 0) {
					menuOff = 0;
				}
			} else if (menuOff < 0) {
				menuOff += menuRate;
				if (menuOff > 0) {
					menuOff = 0;
				}
			}
			break;
		case gameBarrier:
			stageMode.logic();
			break;
			
		// The logo wipe advances one step per Logic call.
		case Logo1:
		case Logo2:
			showLogo();
	}
	}
	/**
	 * 显示公司logo
	 */
	void showLogo() {
		// top climbs from 1 to 15, calls Func.slp(1200) there, then counts back down to 0.
		// Reaching 0 ends the current logo: Logo1 hands over to Logo2, and Logo2 sets loadingstart
		// and the canvas status to Loading.
		if (top == 15) {
			Func.slp(1200);
			show = false;
		} else 
			if (top == 0) {
			show = true;
		}
		if (show) {
			top ++ ;
		} else {
			top--;
		}
		if (top == 0) {
			switch (status) {
			case Logo1:
				status = Logo2;
				break;
			case Logo2:
				loadingstart=System.currentTimeMillis();
				// Only the canvas status changes here; the Menu's own status stays Logo2.
				GameMID.sc.status = GameMID.sc.Loading;
				break;
			}
		}
	}
	/**
	 *	加菜单内事件
	 * @param keyCode
	 */
	void menuKey(int keyCode) {
		// While the isMusic prompt is up, all keys other than the two soft keys are ignored.
		if (status == MainMenu && isMusic) {
			switch (keyCode) {
			case SOFT_L:
				isMusic=false;
				break;
			case SOFT_R:
				musicSet=0;
				isMusic=false;
				break;
			default:
				break;
			}
			return;
		}
		switch (status) {
		case MainMenu:
			switch (keyCode) {
			case KEY_FIRE:
			case Canvas.KEY_NUM5:
				menuOff = 0;
				// stageMode is created on the first entry and reused after that. Music loads the
				// volume image and snapshots musicSet, while About and Help rebuild helpT each
				// time.
				if (menuId == 1) {
					if (stageMode==null) {
						stageMode=new StageMode();
					}
					status = gameBarrier;
				} else if (menuId == 2) {
					loadRes(4);
					status = Music;
					musicsRecord=musicSet;
				} else if (menuId == 3) {
					sethelpT(0);
					status = About;
				} else if (menuId == 4) {
					sethelpT(1);
					status = Help;
				} else if (menuId == 5)
				status = Exit;
				break;
			case SOFT_L:
				if (status==Exit) {
					GameMID.gm.notifyDestroyed();
				}
				break;
			// Moving left wraps 1 to 5; menuOff jumps to +menuW so Logic can slide it back to 0.
			case KEY_LEFT:
			case Canvas.KEY_NUM4:
				arrowType = 1;
				
				menuId--;
				if (menuId == 0) {
					menuId = 5;
				}
				menuOff = menuW;
				break;
			case SOFT_R:
				switch (status) {
				case About:				
				case Help:
				case Exit:
					status = MainMenu;
					break;
				default:
					break;
				}
							
				break;
			// Moving right wraps 5 to 1 and mirrors the offset with -menuW; it then falls through
			// to default, which only breaks.
			case KEY_RIGHT:
			case Canvas.KEY_NUM6:
				arrowType = 2;	
				menuId++;
				if (menuId == 6) {
					menuId = 1;
				}
				menuOff = -menuW;
			default:
				break;
			}
			break;

		case Music:
			switch (keyCode) {
			// Up, right, 2 and 6 raise the level and the others lower it, clamped to 0..5 to match
			// the five slots in drawSetting.
			case KEY_UP:
			case KEY_RIGHT:
			case Canvas.KEY_NUM2:
			case Canvas.KEY_NUM6:
				arrowType = 2;	
				musicSet++;
				if (musicSet>5 ) {
					musicSet=5;
				}
				break;
			case KEY_DOWN:
			case KEY_LEFT:
			case Canvas.KEY_NUM8:
			case Canvas.KEY_NUM4:
				arrowType = 1;
				musicSet--;
				if(musicSet<0){
					musicSet=0;
				}
				break;
			case SOFT_R:
			case KEY_FIRE:
			case Canvas.KEY_NUM5:
				// SOFT_R and fire keep the new level, while SOFT_L below restores the snapshot. In
				// both cases, if the screen was opened from the running game, the flag is cleared
				// and the canvas status returns to GAME.
				musicsRecord=musicSet;
				status = MainMenu;
				//如果是从setting进入方式的，再回到animalsEscape
				if (GameMID.sc.ae != null &&
						GameMID.sc.ae.stopToSettingOrHelp) {
					GameMID.sc.ae.stopToSettingOrHelp = false;
					GameMID.sc.status = MainCanvas.GAME;
				}
				break;
			case SOFT_L:
				musicSet=musicsRecord;
				status = MainMenu;
				//如果是从setting进入方式的，再回到animalsEscape
				if (GameMID.sc.ae != null &&
						GameMID.sc.ae.stopToSettingOrHelp) {
					GameMID.sc.ae.stopToSettingOrHelp = false;
					GameMID.sc.status = MainCanvas.GAME;
				}
				break;
			default:
				break;
			}
			break;
		case About:
		case Help:
			switch (keyCode) {
			// Each key press scrolls the text by stringRate pixels, with a negative value for up.
			case KEY_UP:
			case Canvas.KEY_NUM2:
				helpT.drag(-stringRate);
				break;
			case KEY_DOWN:
			case Canvas.KEY_NUM8:
				helpT.drag(stringRate);
				break;
			case SOFT_R:
				
				break;
			// When Help or About was opened from the running game, SOFT_L returns to GAME instead
			// of staying on the menu.
			case SOFT_L:
				status = MainMenu;
				//如果是从help进入方式的，再回到animalsEscape
				if (GameMID.sc.ae != null &&
						GameMID.sc.ae.stopToSettingOrHelp) {
					GameMID.sc.ae.stopToSettingOrHelp = false;
					GameMID.sc.status = MainCanvas.GAME;
				}
				break;
			default:
				break;
			}
			
			break;
		// On the exit prompt, SOFT_R ends the MIDlet and SOFT_L goes back to the main menu.
		case Exit:
			if (keyCode==SOFT_R) {
				GameMID.gm.notifyDestroyed();
			} else if (keyCode == SOFT_L) {
				status = MainMenu;
			}
			break;
		case gameBarrier:
			stageMode.keyPressed(keyCode);
			break;
		case Loading:
			break;
		default:
			break;
		}
	}
	/** 
	 * 当键盘抬起时所要执行动作
	 * @param keyCode
	 */
	public void menuKeyReleased(int keyCode) {
		// Releasing any key clears the arrow highlight.
		arrowType = 0;
	}
	/**
	 *  设置帮助或关于的文本
	 * @param type 1 帮助，其它 关于
	 */
	public void sethelpT(int type) {
		// The text box fits inside the frame using kuang_x, kuang_y and kuang_w, which are set by
		// loadRes(5), so that group must be loaded first.
		SetLanguage setlanguage=new SetLanguage();
		if(type==1){
		helpT=new DragText(setlanguage.helpStr, kuang_x + SetValues.kuang_bian,
				kuang_y+SetValues.kuang_up, kuang_w
				- SetValues.kuang_bian * 2, SetValues.textH,Font.getFont(fontSizeHA));
		}else{
		helpT=new DragText(setlanguage.aboutStr, kuang_x + SetValues.kuang_bian,
				kuang_y+SetValues.kuang_up, kuang_w
				- SetValues.kuang_bian * 2, SetValues.textH,Font.getFont(fontSizeHA));
		}
		
	}
	
	
	Image arrowImg;
	/**
	 *加载资源
	 * @param num
	 * <li>1：logo图
	 * <li>3：背景图
	 * <li>4：音量图
	 * <li>5：框图
	 * <li>9：主菜单背景和菜单文字
	 * <li>10：图标和箭头
	 */
	void loadRes(int num) {
		// Group 2 loads nothing.
		if (num == 1) {
			logo1 = Func.crtImg("/logo1.png");
			logo2 = Func.crtImg("/logo2.png");
		}else if(num == 2){
			
		}else if (num == 3) {
			// otherback is loaded once and kept, since setNullRes(3) releases only the house
			// image.
			if (otherback==null) {
				otherback = Func.crtImg("/back.png");
			}
			otherBackHouse = Func.crtImg("/back_house.png");
		} else if(num == 4) {
			volumeImg=Func.crtImg("/volume.png");
		} else if(num == 5) {
			// The frame is loaded once and centred horizontally; its size and position feed
			// drawKuang, drawSetting and sethelpT.
			if (kuangImg==null) {
				kuangImg= Func.crtImg("/back_kuang.png");
				kuang_w=kuangImg.getWidth();
				kuang_h=kuangImg.getHeight();
				kuang_x=Set.width-kuang_w>>1;
				kuang_y=SetValues.kuang_y;
			}
		} else if (num == 9) {
			mainback = Func.crtImg("/mainback.png");
			menuImg = Func.crtImg("/menustr.png");
			// menustr.png is a strip of five equal rows, one per title.
			menuH = menuImg.getHeight() / 5;
			menuW = menuImg.getWidth();
		} else if (num == 10) {
			// restartImg is the lower half of softr.png.
			Image temp = Func.crtImg("/softr.png");
			int w = temp.getWidth();
			int h = temp.getHeight() / 2;
			restartImg = Image.createImage(temp, 0, h, w, h, 0);
			// icon_0 to icon_10 are loaded, and icon 0's size is used for every icon layout.
			icon=new Image[11];
			for (int i = 0; i < icon.length; i++) {
				icon[i]=Func.crtImg("/icon_"+i+".png");
			}
			iconW=icon[0].getWidth();
			iconH=icon[0].getHeight();
			arrowImg = Func.crtImg("/arrow.png");
			// The arrow sheet holds 2 by 2 frames: columns are left and right, and rows are normal
			// and pressed.
			arrowW = arrowImg.getWidth()>>1;
			arrowH = arrowImg.getHeight()>>1;
		}
	}
	/** 
	 * 设置图片资源为null
	 * @param type 与loadRes的num对应
	 */
	void setNullRes(int type) {
		// Only the listed groups are released; icons, arrows and menuImg stay loaded.
		System.out.println("清空menu的res"+type);		
		if (type == 1) {
			logo1 = null;
			logo2 = null;
			
		}else if(type == 2){
			
		}else if (type == 3) {
			otherBackHouse = null;
		} else if(type == 4){
			volumeImg=null;
		} else if(type == 5){
			kuangImg=null;
		}else if(type == 9){
			  mainback =null;
		}
	}
	/**
	 * These are set by loadRes(5) and stay 0 until then.
	 */
	int kuang_x,kuang_y,kuang_w,kuang_h;
	/** 
	 * 抬起左屏
	 * @param x
	 * 	@param y
	 */
	public boolean liftKey(int x ,int y) {
		boolean press=false;
		// The hit box is the bottom-left icon enlarged by iconW/10; for example, with iconW and
		// iconH at 50 it covers x 1 to 55 and the bottom 55 pixels. A hit also plays the click.
		if (isRect(x, y, 
		0, 
			Set.height-iconH-iconW/10,
			iconW+iconW/10, iconH+iconW/10)) {			
			
			press=true;
		}		
		if (press) {
			playSoundClick();
		}
		return press;
	}
	/** 
	 * 抬起右屏
	 * @param x
	 * @param y
	 */
	public boolean rightKey(int x ,int y) {
		boolean press=false;
		// Mirror of liftKey for the bottom-right corner.
		if (isRect(x, y, 
				  Set.width - iconW-iconW/10, 
				  Set.height-iconH-iconW/10,
				iconW+iconW/10, iconH+iconW/10)) {
			press=true;
		}else{
			press=false;
		}
		if (press) {
			playSoundClick();
		}
		return press;
	}
	
	
/** 
 * 获取随机种子器
 */
public Random getRandom(){
	// Created on first use and shared after that.
	if (random == null) {
		random =new Random();
	}
	return random;
}
/** 
 * 播放点击音效
 */
public void playSoundClick(){
	playSoundPool(clickSP);
}
/** 
 * 播放音效
 * @param soundId 音效ID
 */
public void playSoundPool(int soundId){
	playSoundPool(soundId,1);
}
/** 
 * 播放音效
 * @param soundId 音效Id
 * @param priority 优先级
 */
public void playSoundPool(int soundId,int priority ){
	// Effects play only when soundSet is 1, at full volume on both channels, with no loop and
	// normal rate.
	if(soundSet==1)
		sp.play(soundId, 1, 1, priority, 0, 1);
}
/**
 * 播放背景音乐;
 * @param isPlay 是否播放；
 */
public void playMusic(boolean isPlay){
	
	// Also entered when a player exists, so that setting music to 0 can silence it; with musicSet
	// 0 and no player, nothing is created.
	if (musicSet>0 || musicPlayer != null) {
		if (isPlay) {		
			if (musicPlayer == null) {
				musicPlayer = new MusicPlayer(GameMID.gm,R.raw.animalescape);
				musicPlayer.setLooping(true);
			}
			// The level is musicSet times 20, so 0..5 maps to 0..100; musicSet 3 gives 60, and
			// musicSet 0 pauses a player that is already there.
			musicPlayer.setLevel(musicSet*20);
		}else if (musicPlayer != null) {			
			// Pausing keeps the player and only drops its level to 0.
			musicPlayer.setLevel(0);
		}
	}
}
private Random random;
MusicPlayer musicPlayer;
//音乐
public SoundPool sp;
int clickSP;
private void readMusicRms(){
	// If a record exists, soundSet and musicSet come from its first row; otherwise the current
	// defaults are saved. step records which branch failed for the log, and rms is cleared in
	// every case.
	rms = new IECRecordStore();
	int step = 0 ;
	try {
		if (rms.hasRecord(SetValues.Rms_MusicName)) {
			step = 1 ;
			int[][] intArrays = rms.readIntArrays(SetValues.Rms_MusicName,2);
			soundSet = intArrays[0][0];
			musicSet = intArrays[0][1];
			System.out.println("音乐有数据:"+soundSet+":"+musicSet);
						
		} else {
			step = 2 ;
			int[] soundAndMusic = {soundSet,musicSet} ;		
			rms.saveIntArry(SetValues.Rms_MusicName, 1, soundAndMusic);
			System.out.println("没有音乐数据:");
		}
	} catch (Exception e) {
		System.out.println("出错了...音乐保存不了"+step);
	} finally {
		rms = null ;
	}
}
/**
 * 保存音乐
 * @param soundSet 音效
 * @param musicSet 背影音乐
 */

public void saveMusicRms(int soundSet,int musicSet){
	// Both values are written together; a failure is ignored.
	if (rms==null) {
		rms=new IECRecordStore();
	}
	try {
		int[] intArry = {soundSet,musicSet};
		rms.saveIntArry(SetValues.Rms_MusicName, 1, intArry);	
	} catch (Exception e) {
	}finally {
		rms = null ;
	}
	
	
}



	Menu(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		// Each logo cell gets its random threshold before the logos load.
		for (int i = LogoCol-1; i >=0; i--) {
			for (int j = LogoRow-1; j >=0; j--) {
				LogoArray[j][i] = Func.getRandom(0, 15);
			}
		}
		loadRes(1);
		status = MainMenu;
		
		// SoundPool allows up to 4 streams on the music stream; the click id is kept for
		// playSoundClick.
		sp = new SoundPool(4,AudioManager.STREAM_MUSIC, 100);
		clickSP = sp.load(GameMID.gm, R.raw.click, 1);
		//下面的代码读取音乐和声音的
		readMusicRms();
	}
	
	/**
	 * The left and top edges are excluded and the right and bottom edges included; for example,
	 * isRect(10,10,0,0,10,10) is true and isRect(0,5,0,0,10,10) is false.
	 */
	public static boolean isRect(int x, int y, int x1, int y1, int w1, int h1) {
		return x > x1 && y > y1 && x <= x1 + w1 && y <= y1 + h1;
	}
	/**
	 * Same test as isRect, taking opposite corners instead of a size.
	 */
	public static boolean isRect1(int x, int y, int x1, int y1, int x2, int y2) {
		return x > x1 && y > y1 && x <= x2 && y <= y2;
	}
/** 点击屏幕 */
	public void pointerPressed(int x,int y){
		// On the prompt, a tap on the left half acts as SOFT_L and any other tap as SOFT_R.
		if (status == MainMenu && isMusic) {
    		if(isRect(x, y, 
    				0,
    				0,
    				Set.width>>1, 
    				Set.height)){					//点击屏幕左
    			menuKey(SOFT_L);
    		}else {
    			menuKey(SOFT_R);
    		}
    		return;
    	}
		switch (status) {
		case MainMenu:
			// The hit boxes follow drawOther's icon layout, padded by iconW/8 on each side.
			int mx = (SetValues.menuStrX/2-iconW)/2;
			int my = SetValues.menuStrY+menuH/2-iconH;
			int temp = iconW/8;
			if(isRect(x, y, 
					mx-temp,
					my-temp,
					iconW+temp*2, 
					iconH+temp*2)){  //帮助 
				playSoundClick();
				menuId = 4;menuKey(KEY_FIRE);
			} else if (isRect(x, y, 
					mx-temp,
					my-iconH-iconH/4-temp, 
					iconW+temp*2,
					iconH+temp*2)) {            // 关于
				playSoundClick();
				menuId = 3;menuKey(KEY_FIRE);
			} else if (isRect(x, y, 
					Set.width-mx-iconW-temp,
					my-temp, 
					iconW+temp*2,
					iconH+temp*2)) {           //音效 
				playSoundClick();
				// Toggles effects between 0 and 1 and saves the pair at once.
				if (soundSet==1) {//已经打开了音效
					soundSet = 0;
					saveMusicRms(soundSet, musicSet);
				} else {
					soundSet =1;
					saveMusicRms(soundSet, musicSet);
				}
			} else if (isRect(x, y,
					Set.width-mx-iconW-temp,
					my-iconH-iconH/4-temp, 
					iconW+temp*2,
					iconH+temp*2)) {//音乐 
				playSoundClick();
				// Any level other than 1 becomes 1, so a level of 3 set on the Music screen turns
				// into 1, not 0.
				if (musicSet==1) {
					musicSet=0;
					saveMusicRms(soundSet, musicSet);
				}else {
					musicSet = 1;
					saveMusicRms(soundSet, musicSet);
				}
			}
			break;
		case Newgame:
			
			break;
		case Music:
			break;
		case About:
		case Help:
		case Exit:
			// Corner taps act as soft keys; any other tap on About or Help records startY as the
			// drag anchor.
			if (liftKey(x, y)) {
				menuKey(SOFT_L);
			} else if (rightKey(x, y)) {
				menuKey(SOFT_R);
			} else {
				if (status!=Exit) {
					GameMID.sc.startY=y;
				}
			}
			break;
		case gameBarrier:
			stageMode.pointerPressed(x, y);
			break;
		case Loading:
			break; 
		default:
			break;
		}
	}
	/** 
	 * 拖动屏幕
	 */
	public void pointerDragged(int x,int y){
		if (status == MainMenu && isMusic) {
    		return;
    	}
		switch (status) {
		case Music:
			break;
		case About:
		case Help:
			// Scrolls by the distance moved since the last event, then moves the anchor; for
			// example, startY 300 and y 280 give drag(20).
			helpT.drag(GameMID.sc.startY-y);
			GameMID.sc.startY=y;
			break;
		default:
			break;
		}
		
	}
	/** 
	 * 抬起屏
	 */
	public void pointerReleased(int x,int y){
		// Clears the arrow highlight before any state check.
		arrowType = 0;
		if (status == MainMenu && isMusic) {
    		return;
    	}
		switch (status) {
		case Music:	
			break;
		case About:
			
			break;
		case Help:
			break;
		case gameBarrier:
			stageMode.pointerReleased(x, y);
			break;
		case MainMenu:
			// A tap on the centred menu text, padded 5 px above and below, starts the game with
			// menuId 1 whatever item was selected.
			int w = Set.width - menuW>>1;
			if(isRect(x, y, 
					w,
					SetValues.menuStrY - menuH/2-5,
					menuW, 
					menuH+10)){
				playSoundClick();
				menuId = 1;menuKey(KEY_FIRE);
			}
			break;
		default:
			break;
		}
	}
}
