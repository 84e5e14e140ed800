import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The game's canvas: title menu (screenState 0), play (1) and the high score table (4). A thread
 * repaints it a few times a second; each paint draws one frame into an off-screen buffer.
 */
public class GameScreen extends Canvas implements Runnable {
	public int screenState=0;
	public int menuMode=0;
	public int keyLock=0;
	public long score=0;
	GameMIDlet midlet;
	Image buffer;
	Graphics bufferGr;
	String[] menuItems = {"Play", "High scores", "Exit"};
	
	public GameScreen(GameMIDlet midlet) {
		this.midlet=midlet;
		buffer=Image.createImage(getWidth(), getHeight());
		bufferGr=buffer.getGraphics();
		loadHiScores();
		new Thread(this).start();
	}
	
	public void run() {
		try {
			while (true) {
				repaint();
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			// the emulator ends the MIDlet's threads when it exits
		}
	}
	
	protected void paint(Graphics g) {
		bufferGr.setClip(0, 0, getWidth(), getHeight());
		bufferGr.setColor(0x87ceeb);
		bufferGr.fillRect(0, 0, getWidth(), getHeight());
		if (screenState==0) {
			for (int i=0; i<menuItems.length; i++) {
				bufferGr.setColor(i==menuMode ? 0xff0000 : 0x000000);
				bufferGr.drawString(menuItems[i], getWidth()/2, 50+i*25, Graphics.TOP|Graphics.HCENTER);
			}
		}
		else if (screenState==4) {
			bufferGr.setColor(0x000000);
			bufferGr.drawString("High scores", getWidth()/2, 10, Graphics.TOP|Graphics.HCENTER);
			for (int i=0; i<5; i++) {
				bufferGr.drawString(DefaultConfig.names[i], 40, 40+i*20, Graphics.TOP|Graphics.LEFT);
				bufferGr.drawString(""+DefaultConfig.values[i], getWidth()-40, 40+i*20, Graphics.TOP|Graphics.RIGHT);
			}
		}
		g.drawImage(buffer, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	
	protected void keyPressed(int keyCode) {
		if (keyLock!=0) return;
		int action=getGameAction(keyCode);
		if (screenState==0) {
			if (action==UP) menuMode=(menuMode+menuItems.length-1)%menuItems.length;
			else if (action==DOWN) menuMode=(menuMode+1)%menuItems.length;
			else if (action==FIRE) {
				if (menuMode==0) screenState=1;
				else if (menuMode==1) screenState=4;
				else midlet.exitApp();
			}
		}
		else if (screenState==4) {
			screenState=0;
		}
	}
	
	/**
	 * Puts the current score under this name at its rank in the table, the lower entries moving
	 * down one, and saves the table.
	 */
	public void setHiScoreName(String name) {
		for (int i=0; i<5; i++) {
			if (score>DefaultConfig.values[i]) {
				for (int j=4; j>i; j--) {
					DefaultConfig.names[j]=DefaultConfig.names[j-1];
					DefaultConfig.values[j]=DefaultConfig.values[j-1];
				}
				DefaultConfig.names[i]=name;
				DefaultConfig.values[i]=score;
				break;
			}
		}
		try {
			ByteArrayOutputStream bytes=new ByteArrayOutputStream();
			DataOutputStream out=new DataOutputStream(bytes);
			for (int i=0; i<5; i++) {
				out.writeUTF(DefaultConfig.names[i]);
				out.writeLong(DefaultConfig.values[i]);
			}
			byte[] data=bytes.toByteArray();
			RecordStore store=RecordStore.openRecordStore("hiscores", true);
			if (store.getNumRecords()==0) store.addRecord(data, 0, data.length);
			else store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Error saving high scores "+e);
		}
	}
	
	/**
	 * Puts the table back to its defaults, then reads the saved one where there is one.
	 */
	public void loadHiScores() {
		new DefaultConfig().reset();
		try {
			RecordStore store=RecordStore.openRecordStore("hiscores", false);
			if (store.getNumRecords()>0) {
				DataInputStream in=new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i=0; i<5; i++) {
					DefaultConfig.names[i]=in.readUTF();
					DefaultConfig.values[i]=in.readLong();
				}
			}
			store.closeRecordStore();
		} catch (Exception e) {
			// no saved table yet: the defaults stay
		}
	}
}
