/*
 * Hosts the game as a MIDlet. It shows the GameScreen on start, and showNameForm swaps in a form
 * that takes a three-character name. Saving the name hands it to the GameScreen, reloads its high
 * scores and resets its state fields before the screen returns.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet implements CommandListener{
	public Display display;
	public GameScreen gameScreen;
	private Form nameForm;
	TextField nameField;
	private Command saveCommand;
	
	public GameMIDlet() 
	{
		display = Display.getDisplay(this);
		gameScreen = new GameScreen(this);
	}
	
	 protected void startApp() 
	 {
		
		 display.setCurrent( gameScreen );
		
	}

	 protected void pauseApp()  {
		
	}

	 public void showNameForm()
	 {
		  nameForm = new Form("    High Score    ");
		  nameForm.append("Please Enter Name");
		  // A maximum size of 3 caps the entry at three characters, and ANY allows any input.
		  nameField=new TextField("","",3,TextField.ANY);
		  nameForm.append(nameField);
		  saveCommand = new Command("Save", Command.BACK, 1);
		  nameForm.addCommand(saveCommand);
			nameForm.setCommandListener(this);
			display.setCurrent(nameForm);
	 }
	 
	 public void commandAction(Command c, Displayable s) 
	 {	
		 // Any other command still falls through and shows the game screen again.
		 if (c == saveCommand)
		{
			gameScreen.setHiScoreName(nameField.getString());
			gameScreen.loadHiScores();
			gameScreen.screenState= 4;
			gameScreen.menuMode=0;
			gameScreen.keyLock=0;
		}
		
		 display.setCurrent(gameScreen);
		System.gc();
	}
	 
	protected void destroyApp(boolean arg0)
	{
		
			 System.gc();
			 display.setCurrent(null);
			 
	}
	 
	 /**
	  * destroyApp runs first because notifyDestroyed does not call it, so the display is cleared
	  * before the MIDlet ends.
	  */
	 public void exitApp() {
			destroyApp(true);
			notifyDestroyed();			
		}
	 
	 
}
