/*
 * Starts MicroEmulator once, with no visible display, a J2SE device and in-memory record stores,
 * and creates GameMIDlet as its current MIDlet. Later calls to start return that same midlet, so
 * every test shares it, its screen and the game's static tables. key and frame call the canvas's
 * key handlers and paint directly on the calling thread.
 */
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/** Hosts the real GameMIDlet in MicroEmulator with no display, and drives its screen. */
class Phone {
	static GameMIDlet midlet;
	static Image screen;
	/**
	 * Set only by the notifyDestroyed override and never cleared here.
	 */
	static boolean destroyed;

	/**
	 * synchronized so that the emulator and midlet are created at most once.
	 */
	static synchronized GameMIDlet start() {
		if (midlet==null) {
			EmulatorContext context=new EmulatorContext() {
				DisplayComponent display=new NoUiDisplayComponent();
				InputMethod input=new J2SEInputMethod();
				DeviceDisplay deviceDisplay=new J2SEDeviceDisplay(this);
				FontManager fonts=new J2SEFontManager();
				public DisplayComponent getDisplayComponent() { return display; }
				public InputMethod getDeviceInputMethod() { return input; }
				public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
				public FontManager getDeviceFontManager() { return fonts; }
				// Resources the game loads are looked up on the test classpath.
				public InputStream getResourceAsStream(String name) { return Phone.class.getResourceAsStream(name); }
				public boolean platformRequest(String url) { return false; }
			};
			Common common=new Common(context) {
				public void notifyDestroyed(MIDletContext midletContext) {
					destroyed=true;
				}
			};
			// Saved tables last only while the JVM runs, but they do carry over from one test to
			// the next.
			common.setRecordStoreManager(new MemoryRecordStoreManager());
			common.initParams(new ArrayList(), new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
			midlet=new GameMIDlet();
			MIDletBridge.setCurrentMIDlet(midlet);
		}
		return midlet;
	}

	/** Presses and lets go of a key on the game screen. */
	static void key(int keyCode) {
		// Press then release: on the menu the release does nothing, as screenState is not 1 there;
		// in play a FIRE tap that starts a charge is released at once, which launches a jump.
		midlet.gameScreen.keyPressed(keyCode);
		midlet.gameScreen.keyReleased(keyCode);
	}

	/** Paints one frame of the game screen. */
	static Graphics frame() {
		// Created once at the screen's size and reused, so tests can read the last frame's pixels
		// through screen.
		if (screen==null) screen=Image.createImage(midlet.gameScreen.getWidth(), midlet.gameScreen.getHeight());
		Graphics g=screen.getGraphics();
		// paint draws into the game's own buffer and then copies it onto this image; the Graphics
		// is returned for the hit tests that take one.
		midlet.gameScreen.paint(g);
		return g;
	}
}
