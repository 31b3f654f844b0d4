/*
 * Runs the game as an Android activity through a MIDlet wrapper. onCreate builds the display and
 * MainCanvas. Then, when the SIM country is "cn" or empty, it shows a dialog that closes the
 * activity; otherwise it installs a launcher shortcut once. sizeEvent maps the screen height to a
 * tier and fills the shared layout values in Set, SetValues, Menu and Image. pauseApp and startApp
 * forward to the canvas, and onKeyDown routes the back key by canvas and menu state and adjusts
 * media volume.
 */
package iec.animalsescape;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import iec.animalescape.noncn.R;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameMID extends MIDlet {
	Display d;
	/**
	 * Static so other classes can reach the canvas; each new activity instance overwrites it and
	 * gm.
	 */
	static MainCanvas sc;
	static byte langue = 0x01;
	static float scalex = 1f, scaley = 1f;
	static GameMID gm;
	Handler hr;
	AudioManager audio;
	// 屏幕尺寸参数,用来判断屏幕尺寸,并调整系数
	static int heightTier1 = 320;
	static int heightTier2 = 400;
	static int heightTier3 = 480;
	static int heightTier4 = 800;
	static int heightTier5 = 854;
	static int heightTier6 = 960;
	static int heightTier7 = 1280;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gm = this;
		hr = new Handler();
		d = Display.getDisplay(this);
		sc = new MainCanvas(this);
		d.setCurrent(sc);
		// The canvas is made both the current screen and the target of touch events.
		d.setTouchView(sc);
		audio = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		// 电话管理对象
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String countryCode=tm.getSimCountryIso();
		System.out.println("没有sim卡:" + countryCode);
		// getSimCountryIso为"cn"，表示有SIM卡并且SIM国家码为“cn”，即中国；无SIM卡时返回空
		if (!countryCode.equalsIgnoreCase("cn") && countryCode.length()!=0) {

			// A shortcut is sent only when no launcher reports one and the saved flag is unset, so
			// even if every launcher query fails, the broadcast happens once per installation.
			if (!hasShortcut()) {
				SharedPreferences sPref = getSharedPreferences("xxx",  
                        MODE_PRIVATE);  
                if (!sPref.getBoolean("shortcut_created", false)) { 
					addShortcut();
					SharedPreferences.Editor edit = sPref.edit();  
                    edit.putBoolean("shortcut_created", true);  
                    edit.commit();
				}
			}

		}else {// 中国或无SIM卡：提示后退出
			
			// The dialog cannot be cancelled, so its only exit is ok, which finishes the activity.
			new AlertDialog.Builder(GameMID.this)
			.setIcon(R.drawable.icon)
			.setTitle(
					getString(R.string.app_name)
							+ " v"
							+ getVersionName())
			.setMessage("This is a international version of the game. Please insert a sim card to try again. " +
					"这是国际版本，请从中国各大移动下载国内专属版本吧！")
			.setPositiveButton("ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).setCancelable(false).show();
		}
	}

	public boolean addShortcut() {
		// The broadcast carries the name, icon and launch intent. The method returns true
		// regardless, because sendBroadcast reports nothing back.
		Intent shortcutintent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");
		// 不允许重复创建
		shortcutintent.putExtra("duplicate", false);
		// 需要显示的名称
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				GameMID.this.getString(R.string.app_name));
		// 快捷图片
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.icon);
		shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		// 点击快捷图片，运行的程序主入口
		shortcutintent
				.putExtra(
						Intent.EXTRA_SHORTCUT_INTENT,
						new Intent(getApplicationContext(), GameMID.class));
		// 发送广播
		sendBroadcast(shortcutintent);
		return true;
	}

	/**
	 * Launcher packages whose favorites providers hasShortcut queries.
	 */
	private String[] launcherNames = {
			"com.android.launcher",
			"com.android.launcher2",
			"com.htc.launcher", 
			"com.motorola.launcher",
			"com.motorola.dlauncher",
			"com.fede.launcher", 
			"com.lge.launcher",
			"org.adw.launcher", 
			"com.motorola.launcher",
			"com.motorola.dlauncher", 
			"com.lge.launcher",
			"com.gau.go.launcherex",
			};

	/**
	 * Queries each launcher's favorites for a title equal to the app name, and any row found sets
	 * the result to true. Exceptions, such as a missing provider or a refused permission, are
	 * swallowed so the remaining launchers are still checked.
	 */
	private boolean hasShortcut() {
		boolean isInstallShortcut = false;
		// 循环检查各个流行的桌面是否已创建快捷方式
		for (int i = 0; i < launcherNames.length; i++) {
			final String launcherName = launcherNames[i];
			final ContentResolver cr = this.getContentResolver();
			final Uri CONTENT_URI = Uri.parse("content://" + launcherName
					+ ".settings/favorites?notify=true");
			try {
				Cursor c = cr.query(CONTENT_URI, new String[] { "title",
						"iconResource" }, "title=?",
						new String[] { getString(R.string.app_name).trim() },
						null);
				if (c != null && c.getCount() > 0) {
					isInstallShortcut = true;
					System.out
							.println(launcherName + " has short cut");
					
				}
				if (c != null) {
					c.close();
				}
			} catch (Exception e) {
			}
		}
		return isInstallShortcut;
	}

	String versionName;

	// 当前版本的版本号
	public String getVersionName() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = null;
		try {
			// Flag 0 asks only for the basic package info, which includes versionName.
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;
	}

	@Override
	protected void destroyApp(boolean arg0) {
	}

	@Override
	protected void pauseApp() {
		// 暂停时的处理
		sc.hideNotify();
	}

	@Override
	protected void startApp() {

		// Resuming and pausing are forwarded to the canvas as showNotify and hideNotify.
		sc.showNotify();
	}

	@Override
	protected void sizeEvent() {
		Set.width = this.getWidth();
		System.out.println("getWidth() " + getWidth());
		System.out.println("getHeight() " + getHeight());
		int h = this.getHeight();
		// Each threshold is the midpoint between two tiers, because + binds tighter than >>. For
		// example, (320+400)>>1 = 360; a height of 600 passes 360 and 440 but is below 640, so it
		// becomes tier 480.
		if (h < (heightTier1 + heightTier2 >> 1)) {
			Set.height = heightTier1;
			set240x320();
		} else if (h < (heightTier2 + heightTier3 >> 1)) {
			Set.height = heightTier2;
			set240x400();
		} else if (h < (heightTier3 + heightTier4 >> 1)) {
			Set.height = heightTier3;
			set320x480();
		} else if (h < (heightTier4 + heightTier5 >> 1)) {
			Set.height = heightTier4;
			// The 800 tier changes only the image density and keeps the current scale and
			// SetValues.
			Image.mResDPI = Image.RES_TYPE.H_DPI;
		} else if (h < (heightTier5 + heightTier6 >> 1)) {
			Set.height = heightTier5;
			// For example, a 900 px screen falls below (854+960)>>1 = 907 and is drawn at 800/900
			// ≈ 0.889 of the 540x960 layout.
			scaley = 800.0f / 900.0f;
			scalex = 800.0f / 900.0f;
			set540x960();
		} else{
			// Heights of 907 and above keep the real height for the scale calculation below.
			Set.height = h;
			System.out.println("这里加载了什么？"+Set.width+": "+Set.height);
			if (Set.width == 540) {
			} else if (Set.width == 720) {
				// A width of 720 scales both axes by 720/540 ≈ 1.333, keeping the aspect ratio.
				scaley = scalex = (float) Set.width / 540;
			} else {
				// For example, 1080x1920 gives 1080/540 = 2.0 and 1920/960 = 2.0.
				scalex = (float) Set.width / 540;
				scaley = (float) Set.height / 960;
			}
			// This must come after the scale is computed, since set540x960 overwrites Set.width
			// and Set.height with 540x960.
			set540x960();
		}
		System.out.println("开始:屏幕的宽高:" + Set.width + ":" + Set.height);
	}

	private void set240x320() {
		// Low-density layout values; integer division makes 50/7 equal 7.
		Image.mResDPI = Image.RES_TYPE.L_DPI;

		SetValues.kuang_y = 50 / 7;
		SetValues.kuang_up = (1000 / 20);
		SetValues.kuang_bian = (600 / 40);
		SetValues.textH = (3200 / 20);
		SetValues.menuRate = (160 / 20);
		SetValues.menuStrX = (2330 / 20);
		SetValues.menuStrY = 297;
		SetValues.loadiconY = (3600 / 20);
		SetValues.menutitleX = 0;
		SetValues.menutitleY = 0;
		SetValues.housex = 0;
		SetValues.housey = 10;
		SetValues.smScoreHousex = 58;
		SetValues.smScoreHousey = 59;
		SetValues.data_horizontal_no = 8;
		SetValues.data_vertical_no = 9;
		SetValues.warning_no = 7;
		SetValues.starty = 10;
		SetValues.transmitteroffset = 9;
		SetValues.collectHousex = 52;
		SetValues.collectHousey = 24;
		SetValues.scoreHousex = 52;
		SetValues.scoreHousey = 47;
		SetValues.gameA = 100;
		SetValues.stageClearSpeed = 2;
		Menu.fontSizeHA = 15;		
	}

	public void set240x400() {
		// The 400-high tier reuses a 480x800 logical size drawn at half scale and leaves SetValues
		// unchanged.
		scaley = 0.5f;
		scalex = 0.5f;
		Image.mResDPI = Image.RES_TYPE.H_DPI;
		Set.width = 480;
		Set.height = 800;
	}

	public void set320x480() {
		Image.mResDPI = Image.RES_TYPE.M_DPI;
		Menu.fontSizeHA = 20;
		SetValues.kuang_y = 80 / 2;
		SetValues.kuang_up = (1500 / 20);
		SetValues.kuang_bian = (700 / 20);
		SetValues.textH = (4200 / 20);
		SetValues.menuRate = (320 / 20);
		SetValues.menuStrX = (3120 / 20);
		SetValues.menuStrY = (8840 / 20);
		SetValues.loadiconY = (5400 / 20);
		SetValues.menutitleX = 0;
		SetValues.menutitleY = 0;
		SetValues.housex = 0;
		SetValues.housey = 10;
		SetValues.smScoreHousex = 78;
		SetValues.smScoreHousey = 83;
		SetValues.data_horizontal_no = 8;
		SetValues.data_vertical_no = 9;
		SetValues.warning_no = 7;
		SetValues.starty = 10;
		SetValues.transmitteroffset = 9;
		SetValues.collectHousex = 71;
		SetValues.collectHousey = 35;
		SetValues.scoreHousex = 71;
		SetValues.scoreHousey = 66;
		SetValues.gameA = 100;
		SetValues.stageClearSpeed = 2;
	}

	private void set540x960() {
		// Base layout that sizeEvent scales for the 854 tier and for taller screens.
		Image.mResDPI = Image.RES_TYPE.H_DPI_540;
		Set.width = 540;
		Set.height = 960;
		Menu.fontSizeHA = 40;
		SetValues.kuang_y = 200;
		SetValues.kuang_up = 110;
		SetValues.kuang_bian = 60;
		SetValues.textH = 370;
		SetValues.menuRate = 40;
		SetValues.menuStrX = 266;
		SetValues.menuStrY = 882;
		SetValues.loadiconY = 550;
		SetValues.menutitleX = 0;
		SetValues.menutitleY = 0;
		SetValues.housex = 0;
		SetValues.housey = 10;
		SetValues.smScoreHousex = 129;
		SetValues.smScoreHousey = 135;

		SetValues.data_horizontal_no = 8;
		SetValues.data_vertical_no = 11;
		SetValues.warning_no = 8;
		SetValues.starty = 40;
		SetValues.transmitteroffset = 9;
		SetValues.collectHousex = 117;
		SetValues.collectHousey = 57;
		SetValues.scoreHousex = 120;
		SetValues.scoreHousey = 109;
		SetValues.gameA = 200;
		SetValues.stageClearSpeed = 3;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		System.out.println("event:" + keyCode);

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// In game, the back key is routed by gameState. In the menu, MainMenu asks whether to
			// exit and gameBarrier forwards the key. Any other status returns to MainMenu.
			if (sc.status == MainCanvas.GAME) {
				// While stopped, item 3 of the stop menu is selected and then fired.
				if (sc.ae.gameState == sc.ae.isStop) {
					sc.ae.selectStop = 3;
					sc.ae.keyPressed(Set.KEY_FIRE);
				} else if (sc.ae.gameState == sc.ae.gaming) {

					sc.ae.keyPressed(Set.SOFT_L);
				}

			} else if (sc.status == sc.MainMenu) {
				if (MainCanvas.menu.status == MainCanvas.menu.gameBarrier) {

					MainCanvas.menu.menuKey(Set.SOFT_L);
				} else if (MainCanvas.menu.status == MainCanvas.menu.MainMenu) {
					new AlertDialog.Builder(GameMID.this)
					.setIcon(R.drawable.icon)
					.setTitle(
							getString(R.string.app_name)
							+ " v"
							+ getVersionName())
					.setMessage(R.string.exit_str)
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							finish();
							// After finish, the process is killed too, ending any threads that are
							// still running.
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					})
					.setNegativeButton(R.string.no,
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
						}
					}).setCancelable(false).show();
				}
			} else {

				// Only the menu's status is reset; sc.status is left as it is.
				MainCanvas.menu.status = MainCanvas.menu.MainMenu;
			}

			// Returning true consumes the back key, so the system never finishes the activity by
			// itself.
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Volume keys act on the music stream with the on-screen slider and a feedback sound.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			break;
		}
		// Every key, handled or not, is reported as consumed.
		return true;
	}

}
