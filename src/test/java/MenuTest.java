/*
 * Tests the title menu and the high score table on the one GameMIDlet that Phone shares across
 * tests. Before each test the saved table is deleted and the defaults are reloaded, and the menu
 * is put back on its first item. The tests then press keys through Phone, or call setHiScoreName
 * and loadHiScores directly, and check screenState, menuMode and DefaultConfig's arrays.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	GameMIDlet midlet;
	GameScreen screen;

	@Before
	public void startWithNoSavedTable() throws Exception {
		midlet=Phone.start();
		screen=midlet.gameScreen;
		try {
			RecordStore.deleteRecordStore("hiscores");
		} catch (Exception e) {
			// nothing saved yet
		}
		// loadHiScores resets DefaultConfig first, so a table changed by an earlier test does not
		// carry over.
		screen.loadHiScores();
		screen.screenState=0;
		screen.menuMode=0;
	}

	@Test
	public void menuShowsTheTableAndExits() {
		Phone.key(screen.getKeyCode(Canvas.DOWN));
		Phone.key(screen.getKeyCode(Canvas.FIRE));
		assertEquals(4, screen.screenState);
		Phone.frame();
		Phone.key(screen.getKeyCode(Canvas.FIRE));
		assertEquals(0, screen.screenState);

		// menuMode is still 1 from the earlier DOWN, so UP gives (1+2)%3=0 and a second UP gives
		// (0+2)%3=2, the Exit item.
		Phone.key(screen.getKeyCode(Canvas.UP));
		Phone.key(screen.getKeyCode(Canvas.UP));
		assertEquals(2, screen.menuMode);
		assertFalse(Phone.destroyed);
		Phone.key(screen.getKeyCode(Canvas.FIRE));
		assertTrue(Phone.destroyed);
	}

	@Test
	public void savedScoreLandsAtItsRankAndComesBack() {
		// Trace: 1600 beats neither 2500 nor 2000 but beats 1500, so it goes in at index 2, the
		// entries from index 2 down move one place and the last one drops off.
		screen.score=1600;
		screen.setHiScoreName("bob");
		screen.loadHiScores();
		assertArrayEquals(new String[] {"abi", "sek", "bob", "*ku", "rap"}, DefaultConfig.names);
		assertArrayEquals(new long[] {2500, 2000, 1600, 1500, 1000}, DefaultConfig.values);

		new DefaultConfig().reset();
		// The constructor calls loadHiScores, so a fresh screen reads back the saved record.
		new GameScreen(midlet);
		assertEquals("bob", DefaultConfig.names[2]);
	}

	@Test
	public void withNoSavedTableTheDefaultsComeBack() {
		DefaultConfig.names[0]="zzz";
		DefaultConfig.values[0]=1;
		screen.loadHiScores();
		assertEquals("abi", DefaultConfig.names[0]);
		assertEquals(2500, DefaultConfig.values[0]);
	}

	@Test
	public void keysAreIgnoredWhileLocked() {
		screen.keyLock=1;
		Phone.key(screen.getKeyCode(Canvas.FIRE));
		assertEquals(0, screen.screenState);
		// The midlet is shared, so the lock is cleared for the tests that follow.
		screen.keyLock=0;
	}
}
