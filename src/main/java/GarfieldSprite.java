/*
 * Draws the player sprite from horizontal image strips. Each cell is picked by clipping to a
 * cell-sized rectangle at the sprite position and shifting the strip left by cell index times
 * frameWidth. The stage field selects both the strip that loadImage loads and the branch of draw.
 * That branch advances frame counters and, during a jump, moves the sprite along the trail held in
 * shotPhysics, writing the final position back to it on every call. While standing, it also draws
 * the pie, a red marker at pieX/pieY and a green target taken from the aim paths that setupPath
 * builds. The check methods test reduced hit boxes against a cloud, goodie or glider and return 1
 * or 0.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GarfieldSprite {

	public int posX,posY;
	Image currentImage,pieImage,eyelidsImage;
	/**
	 * Stage values start at 1; the constructor sets STAGE_STAND before loading the image, so
	 * loadImage picks the main strip.
	 */
	public final byte STAGE_STAND=1;
	public final byte STAGE_RISE=2;
	public final byte STAGE_DESCEND=3;
	public final byte STAGE_FALL=4;
	public final byte STAGE_SINK=5;
	public final byte STAGE_SHOCK=6;
	public final byte STAGE_RAIN=7;
	public final byte STAGE_FREEZE=8;
	public final byte STAGE_9=9;
	public final byte STAGE_10=10;
	public final byte STAGE_11=11;
	public final byte STAGE_12=12;
	public final byte STAGE_DEATH=13;
	/**
	 * frame is a per-stage tick counter that draw uses to choose a cell; frameWidth and
	 * frameHeight are one cell of currentImage, as set by loadImage.
	 */
	public int stage, frame, frameWidth,frameHeight;
	public int hitFlag;
	/**
	 * 9 draws strips as stored, and any other value draws them flipped horizontally. In the
	 * flipped 11-cell strip, stored cell k appears at offset 10 - k, so paired offsets such as 3
	 * and 7, or 2 and 8, always sum to 10.
	 */
	public int facing;
	/**
	 * Index into shotPhysics.trail: it counts up while rising and back down while descending.
	 */
	public int trailIndex;
	public DirectGraphics directGraphics;
	ShotPhysics shotPhysics;
	public int pieX,pieY;
	/**
	 * For each trail index, twice the horizontal gap from that point to the x of
	 * trail[history_size]; the descent uses it to mirror the rise.
	 */
	int trailOffsets[];
	/**
	 * Green aim point, computed by drawPie from shotPhysics.angle and jumpStep.
	 */
	int targetX,targetY;
	/**
	 * Shared launch point of every aim path, set by setupPath from the position and facing.
	 */
	int anchorX,anchorY;
	
	// Aiming paths named by their angle above the horizontal; drawPie mirrors them to the left.
	int jumpPath90[][];
	int jumpPath80[][];
	int jumpPath70[][];
	int jumpPath60[][];
	int jumpPath50[][];
	int jumpPath40[][];
	int jumpPath30[][];
	int jumpPath20[][];
	int jumpPath10[][];
	int jumpPath0[][];
	/**
	 * Drops by 2 per call while rising. drawPie indexes the 8-point paths with jumpStep/5, so the
	 * value must lie between 0 and 39 when the target is drawn.
	 */
	byte jumpStep;
	
	
	public int debugDraw;
	
	/**
	 * Order matters here. loadImage sets frameWidth and shotPhysics is created before setupPath,
	 * which reads frameWidth and writes shotPhysics.angle. facing is set to 9 first, so the paths
	 * are built for the unflipped side.
	 */
	public GarfieldSprite () {
		posX=0; posY=67;
		currentImage=null; pieImage=null; eyelidsImage=null;
		stage=0 ; frame=0; frameWidth=0 ; frameHeight=0 ;
		hitFlag=0; facing=0; trailIndex=0 ;
		targetX=0; targetY=0; anchorX=0; anchorY=0;
		debugDraw=0;
		
		stage=STAGE_STAND;
		
		loadImage();
		shotPhysics=new ShotPhysics();
		
		trailOffsets = new int[50];
		facing=9;
		
		//pie setup
		setupPath();
		pieX=targetX;
		pieY=targetY;
		
		
		// Load failures for these two images are caught and printed.
		try {
			eyelidsImage	 	= Image.createImage("/garfield/eyelids.png");
			pieImage	 		= Image.createImage("/pie.png");
		} catch (Exception ioe) {
			System.out.println("Error loading pie Image "+ioe);
		}
		
	}

	
	
	/**
	 * Picks the strip and its cell count from stage: 4 cells for sink, rain and freeze, 3 for
	 * shock, and 11 for every other stage. Callers must therefore set stage first. For example, a
	 * 330-pixel-wide main strip gives 30-pixel cells. Cell sizes use integer division.
	 */
	public void loadImage() {
		currentImage = null;

		try {
			if (stage==STAGE_SINK) {
				currentImage = Image.createImage("/garfield/sink.png");			
				frameWidth = currentImage.getWidth()/4;
				frameHeight = currentImage.getHeight();
			}
			else
			if (stage==STAGE_SHOCK) {
				currentImage = Image.createImage("/garfield/shock.png");			
				frameWidth = currentImage.getWidth()/3;
				frameHeight = currentImage.getHeight();
			}
			else
			if (stage==STAGE_RAIN) {
				currentImage = Image.createImage("/garfield/garf_in_rain.png");			
				frameWidth = currentImage.getWidth()/4;
				frameHeight = currentImage.getHeight();
			}
			else
			if (stage==STAGE_FREEZE) {
				currentImage = Image.createImage("/garfield/freeze.png");			
				frameWidth = currentImage.getWidth()/4;
				frameHeight = currentImage.getHeight();
			}
			else
			{
				currentImage 		= Image.createImage("/garfield/garfield.png");
				frameWidth 			= currentImage.getWidth()/11;
				frameHeight			= currentImage.getHeight() ;				
			}

		} catch (Exception ioe) {
			System.out.println(" Error loading garfield image "+ioe);
		}
	}
	
	/**
	 * Draws one tick of the current stage and advances it. Each branch clips to one cell and
	 * offsets the strip so that the chosen cell lands at the sprite position, then updates frame
	 * and, for the jump stages, the position.
	 */
	public void draw(Graphics bufferGr) {
		if (stage==STAGE_STAND) {
			bufferGr.setClip(posX, posY, frameWidth, frameHeight);
			// frame runs from 1 to 5. On 5 the eyelid overlay is drawn and the counter restarts,
			// so the overlay shows on one call in five.
			if (facing==9) {
				bufferGr.drawImage(currentImage, posX - 2*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				if (frame>=5) {
					bufferGr.drawImage(eyelidsImage, posX - 2*frameWidth+85, posY+7, Graphics.TOP|Graphics.LEFT);
					frame=0;
				}
				frame++;
			}
			else {
			directGraphics = DirectUtils.getDirectGraphics(bufferGr);
			directGraphics.drawImage(currentImage, posX - 8*frameWidth, posY,
					Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
			if (frame>=5) {
				directGraphics.drawImage(eyelidsImage, posX - 8*frameWidth+291, posY+7, 
						Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
				frame=0;
			}
			frame++;
			}
			
			// The pie and aim target are drawn only in this stage; shotPhysics then advances its
			// steps.
			try {
			//draw pie
			drawPie(bufferGr);
			shotPhysics.updateSteps();
			}
			catch (Exception e) {
				System.out.println("Yo mapper error "+e);
			}
		}
		else if (stage==STAGE_DEATH) {
			bufferGr.setClip(posX, posY, frameWidth, frameHeight);
			// A seven-call loop: cell 1 for two calls, cell 7 for two, cell 8 for three, then
			// frame returns to 0.
			if (frame>=0 && frame< 2) {
				bufferGr.drawImage(currentImage, posX - 1*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=2 && frame< 4) {
				bufferGr.drawImage(currentImage, posX - 7*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=4 && frame<=5) {
				bufferGr.drawImage(currentImage, posX - 8*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame==6) {
				bufferGr.drawImage(currentImage, posX - 8*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame=0;
			}
				
		}
		
		else if (stage==STAGE_RISE) {
			// Rising ends once jumpStep runs out. trailIndex steps back one because it was already
			// advanced past the last point used.
			if (jumpStep<=0) {
				stage=STAGE_DESCEND;
				trailIndex--;
			}
			else if (jumpStep>0){
				// Follows the trail and records twice the distance from this point to the x of
				// trail[history_size]. With that x at 100 and posX at 80, the stored offset is 40.
				posX=shotPhysics.trail[trailIndex][0];
				posY=shotPhysics.trail[trailIndex][1];
				try {
					trailOffsets[trailIndex]=(shotPhysics.trail[shotPhysics.history_size][0]-posX)*2;
				}
				catch (Exception e) {
					System.out.println("Yo array error "+e);
				}
				jumpStep-=2;
				trailIndex++;
			}
			
			bufferGr.setClip(posX, posY, frameWidth, frameHeight);
			if (facing==9) {
				// The first rising call shows cell 3 (cell 7 when flipped), and later calls show
				// cell 4 (cell 6 when flipped).
				if (frame>=0 && frame< 1) {
					bufferGr.drawImage(currentImage, posX - 3*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
					frame++;
				}
				else if (frame>=1) {
					bufferGr.drawImage(currentImage, posX - 4*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
					frame++;
				}
			}
			else {
				directGraphics = DirectUtils.getDirectGraphics(bufferGr);
				if (frame>=0 && frame< 1) {
					directGraphics.drawImage(currentImage, posX - 7*frameWidth, posY, 
							Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
					frame++;
				}
				else if (frame>=1) {
					directGraphics.drawImage(currentImage, posX - 6*frameWidth, posY, 
							Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
					frame++;

				}
			}
		}

		else if (stage==STAGE_DESCEND) {
			// Retraces the rising points in reverse, with x reflected about the end point: 80 + 40
			// gives 120 in the example above. After trailIndex 1 has been used it reaches 0, and
			// from then on, or while jumpStep is still positive, the sprite just drops 4 pixels
			// per call.
			if (jumpStep<=0 && trailIndex>=1) {
				posX=shotPhysics.trail[trailIndex][0]+trailOffsets[trailIndex];
				posY=shotPhysics.trail[trailIndex][1];
				trailIndex--;
			}
			else {
				posY+=4;
			}
			
			
			bufferGr.setClip(posX, posY, frameWidth, frameHeight);
			if (facing==9) {
				bufferGr.drawImage(currentImage, posX - 5*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
			}
			else {
				directGraphics = DirectUtils.getDirectGraphics(bufferGr);
				directGraphics.drawImage(currentImage, posX - 5*frameWidth, posY, 
						Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
			}
		}
		
		else if (stage==STAGE_FALL) { // falling
			// Drops 2 pixels per call, showing cell 9 first and then alternating cells 10 and 9 as
			// frame cycles between 1 and 2.
			posY+=2;
			
			bufferGr.setClip(posX, posY, frameWidth, frameHeight);
			if (frame>=0 && frame< 1) {
				bufferGr.drawImage(currentImage, posX - 9*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=1 && frame< 2) {
				bufferGr.drawImage(currentImage, posX - 10*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame==2){
				bufferGr.drawImage(currentImage, posX - 9*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame=1;
			}
		}
		
		else if (stage==STAGE_SINK) { // sinking
			// Each of cells 0 to 3 shows for three calls, and cell 3 holds after that. Cells after
			// the first are drawn 5 pixels lower, and the clip is 5 pixels taller to fit them.
			int offsetY=5;
			bufferGr.setClip(posX, posY, frameWidth, frameHeight+offsetY);
			if (frame>=0 && frame< 3) {
				bufferGr.drawImage(currentImage, posX, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=3 && frame< 6) {
				bufferGr.drawImage(currentImage, posX - 1*frameWidth, posY+offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=6 && frame< 9){
				bufferGr.drawImage(currentImage, posX - 2*frameWidth, posY+offsetY, Graphics.TOP|Graphics.LEFT);
					frame++;
			}
			else if (frame>=9) {
				bufferGr.drawImage(currentImage, posX - 3*frameWidth, posY+offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
		}
		
		//shocked
		else if (stage==STAGE_SHOCK) {
			// The shock strip is drawn 7 pixels left and 10 up from the position, with the clip
			// moved to match. Each cell shows for three calls, ending on cell 2.
			int offsetY=10;
			int offsetX=7;
			bufferGr.setClip(posX-offsetX, posY-offsetY, frameWidth, frameHeight);
			if (frame>=0 && frame< 3) {
				bufferGr.drawImage(currentImage, posX-offsetX, posY-offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=3 && frame< 6) {
				bufferGr.drawImage(currentImage, posX - 1*frameWidth-offsetX, posY-offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=6){
				bufferGr.drawImage(currentImage, posX - 2*frameWidth-offsetX, posY-offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
		}
			
		//in the rain
		else if (stage==STAGE_RAIN) { 
			// Uses the same three-calls-per-cell timing as sinking, but drawn 8 pixels higher.
			int offsetY=8;
			bufferGr.setClip(posX, posY-offsetY, frameWidth, frameHeight);
			if (frame>=0 && frame< 3) {
				bufferGr.drawImage(currentImage, posX, posY-offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=3 && frame< 6) {
				bufferGr.drawImage(currentImage, posX - 1*frameWidth, posY-offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=6 && frame< 9){
				bufferGr.drawImage(currentImage, posX - 2*frameWidth, posY-offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=9) {
				bufferGr.drawImage(currentImage, posX - 3*frameWidth, posY-offsetY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			
		}
		
		// frozen
		else if (stage==STAGE_FREEZE) {
			bufferGr.setClip(posX, posY, frameWidth, frameHeight);
			if (frame>=0 && frame< 3) {
				bufferGr.drawImage(currentImage, posX, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=3 && frame< 6) {
				bufferGr.drawImage(currentImage, posX - 1*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}
			else if (frame>=6 && frame< 9){
				bufferGr.drawImage(currentImage, posX - 2*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
					frame++;
			}
			else if (frame>=9) {
				bufferGr.drawImage(currentImage, posX - 3*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
				frame++;
			}

		}
		
		
		
		else if (stage==STAGE_11) {
			// The clip is 8 pixels short, which trims the bottom of the cell.
			bufferGr.setClip(posX, posY, frameWidth, frameHeight-8);
			if (facing==9) {
				bufferGr.drawImage(currentImage, posX - 6*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
			}
			else {
				directGraphics = DirectUtils.getDirectGraphics(bufferGr);
				directGraphics.drawImage(currentImage, posX - 4*frameWidth, posY, 
						Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
			}
		}
		
		else if (stage==STAGE_12) {
			bufferGr.setClip(posX, posY, frameWidth, frameHeight);
			if (facing==9) {
				bufferGr.drawImage(currentImage, posX - 6*frameWidth, posY, Graphics.TOP|Graphics.LEFT);
			}
			else {
				directGraphics = DirectUtils.getDirectGraphics(bufferGr);
				directGraphics.drawImage(currentImage, posX - 4*frameWidth, posY, 
						Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
			}
		}
		
		
		// Passes the final position to shotPhysics on every call, whatever the stage.
		shotPhysics.px=posX;
		shotPhysics.py=posY;
	}
	
	/**
	 * Tests a 5-pixel-high foot strip, starting at posX+10 and frameWidth-20 wide, against a
	 * 4-pixel strip near the cloud top. On contact the sprite snaps onto the cloud: with
	 * frameHeight 30 and cloud posY 100, posY becomes 78 and the feet span 103 to 108. That span
	 * still overlaps the 105 to 109 strip, so a resting sprite keeps registering hits.
	 */
	public int checkPlatform( Cloud goodCloud, Graphics buffer ){
		
		// a type 5 cloud can't be stood on while its clock is between 20 and 40
		if (goodCloud.type==Cloud.TYPE_CLOCK && goodCloud.clockTicks>= 20 && goodCloud.clockTicks<=40) {			
			hitFlag=0;
			
		}
		else {
		if (posX+10+frameWidth-20>= goodCloud.posX+8 && posX+10<= goodCloud.posX+goodCloud.frameWidth-20+10
			 && posY+frameHeight>=goodCloud.posY+5 && posY+frameHeight-5<=goodCloud.posY+5+4) { //collided
			if ( debugDraw==1)  {
				buffer.setColor(255,255,0);
				buffer.drawString("COLLIDED",0,0,Graphics.TOP|Graphics.LEFT);
			}
			posX=goodCloud.posX;
			posY=goodCloud.posY-frameHeight+8;
			hitFlag=1;
		}
		else {
			hitFlag=0;
			// Feet below the cloud's top strip while descending at the start of the trail mean the
			// platform was missed, so the sprite switches to falling with frame reset.
			if (posY+frameHeight-5>goodCloud.posY+5 && stage==STAGE_DESCEND && trailIndex==0) {
				System.out.println("Yo");
				frame=0;
				stage=STAGE_FALL;
			}
		}
		}
		if ( debugDraw==1) {
			buffer.setColor(0,0,0);
			buffer.drawRect(posX+10,posY+frameHeight-5,frameWidth-20,5);
			buffer.setColor(0x0000ff);
			buffer.drawRect(goodCloud.posX+10,goodCloud.posY+5,goodCloud.frameWidth-20,4);
		}
		return hitFlag;
	}
	
	/**
	 * Returns 1 when the body box, inset 10 pixels on the left, right and top, overlaps the
	 * goodie's full cell rectangle; otherwise returns 0. No sprite state changes.
	 */
	public byte checkGoodie( Goodie goodie, Graphics buffer ){
		
		if ( debugDraw==1) {
			buffer.setClip(0,0,100,100);
			buffer.setColor(0,0,0);
			buffer.drawRect(posX+10,posY+10,frameWidth-20,frameHeight-10);
			buffer.setColor(0x0000ff);
			buffer.drawRect( goodie.posX,goodie.posY,goodie.frameWidth,goodie.frameHeight);
			}
		
		if (posX+10+frameWidth-20>= goodie.posX && posX+10<= goodie.posX+goodie.frameWidth
			 && posY+frameHeight>=goodie.posY && posY+10<= goodie.posY+goodie.frameHeight) { //collided
			return 1;
		}
		
		return 0;		
	}
	
	/**
	 * Uses the same body box as checkGoodie, tested against a 20-by-5 strip placed 24 pixels right
	 * of and 2 below the glider's position.
	 */
	public byte checkGlider( Glider glider, Graphics buffer ){
		
		if ( debugDraw==1) {
			buffer.setClip(posX,posY,100,100);
			buffer.setColor(0,0,0);
			buffer.drawRect(posX+10,posY+10,frameWidth-20,frameHeight-10);
			buffer.setColor(0x0000ff);
			buffer.setClip(glider.posX,glider.posY,100,100);
			buffer.drawRect(glider.posX+24,glider.posY+2,20,5);
			}
		
		if (posX+10+frameWidth-20>= glider.posX+24 && posX+10<= glider.posX+24+20
			 && posY+frameHeight>=glider.posY+2 && posY+10<= glider.posY+2+5) { //collided
			return 1;
		}
		
		return 0;		
	}
	
	/**
	 * Rebuilds the ten 8-point aim paths from the current position and facing, so the target
	 * follows the sprite only when this is called again. It also resets the angle to 90 and
	 * jumpStep to 0.
	 */
	public void setupPath() {
		if (facing==9) {
			// The anchor sits 12 pixels right of the cell centre when facing is 9, or 15 pixels
			// left of it otherwise, and 29 pixels below posY.
			anchorX=posX+frameWidth/2-1+13;
			anchorY=posY- 6+35;
		}
		else {
			anchorX=posX+frameWidth/2-1-14;
			anchorY=posY- 6+35;
		}
		// Point 0 of every path is the anchor, and drawPie uses that point as the mirror axis for
		// angles below 90.
		jumpPath90= new int[][] {
				{anchorX,anchorY},
				{anchorX,anchorY-9},
				{anchorX,anchorY-14},
				{anchorX,anchorY-19},
				{anchorX,anchorY-22},
				{anchorX,anchorY-26},
				{anchorX,anchorY-30},
				{anchorX,anchorY-34}
		};
		
		jumpPath80=new int[][] {
				{anchorX,anchorY},
				{anchorX+2,anchorY-9},
				{anchorX+3,anchorY-13},
				{anchorX+3,anchorY-18},
				{anchorX+4,anchorY-22},
				{anchorX+4,anchorY-25},
				{anchorX+5,anchorY-29},
				{anchorX+5,anchorY-34}
		};
		
		jumpPath70=new int[][] {
				{anchorX,anchorY},
				{anchorX+3,anchorY-9},
				{anchorX+4,anchorY-13},
				{anchorX+6,anchorY-17},
				{anchorX+7,anchorY-21},
				{anchorX+8,anchorY-25},
				{anchorX+9,anchorY-28},
				{anchorX+10,anchorY-32}
		};
		
		jumpPath60=new int[][] {
				{anchorX,anchorY},
				{anchorX+5,anchorY-8},
				{anchorX+7,anchorY-12},
				{anchorX+9,anchorY-15},
				{anchorX+11,anchorY-18},
				{anchorX+13,anchorY-22},
				{anchorX+15,anchorY-25},
				{anchorX+17,anchorY-29}
		};
		
		jumpPath50=new int[][] {
				{anchorX,anchorY},
				{anchorX+6,anchorY-7},
				{anchorX+8,anchorY-11},
				{anchorX+9,anchorY-13},
				{anchorX+14,anchorY-17},
				{anchorX+16,anchorY-20},
				{anchorX+19,anchorY-23},
				{anchorX+21,anchorY-26}
		};
		
		
		jumpPath40=new int[][] {
				{anchorX,anchorY},
				{anchorX+8,anchorY-6},
				{anchorX+11,anchorY-8},
				{anchorX+14,anchorY-11},
				{anchorX+17,anchorY-12},
				{anchorX+20,anchorY-16},
				{anchorX+23,anchorY-19},
				{anchorX+27,anchorY-21}
		};
		
		
		jumpPath30=new int[][] {
				{anchorX,anchorY},
				{anchorX+8,anchorY-5},
				{anchorX+12,anchorY-7},
				{anchorX+16,anchorY-9},
				{anchorX+19,anchorY-10},
				{anchorX+22,anchorY-13},
				{anchorX+26,anchorY-15},
				{anchorX+29,anchorY-17}
		};
		
		
		jumpPath20=new int[][] {
				{anchorX,anchorY},
				{anchorX+9,anchorY-3},
				{anchorX+13,anchorY-4},
				{anchorX+17,anchorY-6},
				{anchorX+21,anchorY-7},
				{anchorX+24,anchorY-8},
				{anchorX+28,anchorY-10},
				{anchorX+33,anchorY-11}
		};
		
		
		jumpPath10=new int[][] {
				{anchorX,anchorY},
				{anchorX+9,anchorY-1},
				{anchorX+13,anchorY-2},
				{anchorX+17,anchorY-2},
				{anchorX+21,anchorY-4},
				{anchorX+25,anchorY-4},
				{anchorX+29,anchorY-5},
				{anchorX+34,anchorY-6}
		};
		
		
		jumpPath0=new int[][] {
				{anchorX,anchorY},
				{anchorX+9,anchorY},
				{anchorX+13,anchorY},
				{anchorX+17,anchorY},
				{anchorX+21,anchorY},
				{anchorX+25,anchorY},
				{anchorX+29,anchorY},
				{anchorX+36,anchorY}
		};
		
		shotPhysics.angle=90;
		jumpStep=0;
		
	}
	
	/**
	 * Draws the pie image on the facing side and the red shot marker at pieX/pieY. While standing,
	 * it also draws the green target at path point jumpStep/5 for the current angle.
	 */
	private void drawPie(Graphics bufferGr){
		//pie
		if (facing==9) {
			bufferGr.setClip(posX+frameWidth/2+13,posY-pieImage.getHeight()+33,pieImage.getWidth(),pieImage.getHeight());			
			bufferGr.drawImage(pieImage,posX+frameWidth/2+13,posY-pieImage.getHeight()+33,Graphics.TOP|Graphics.LEFT);
		}
		else {
			directGraphics = DirectUtils.getDirectGraphics(bufferGr);
			bufferGr.setClip(posX+frameWidth/2-pieImage.getWidth()-13,
			posY-pieImage.getHeight()+33,pieImage.getWidth(),pieImage.getHeight());
			directGraphics.drawImage(pieImage,posX+frameWidth/2-pieImage.getWidth()-13,
					posY-pieImage.getHeight()+33,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
		}
		
		// The clip is 10 by 10, larger than the 4-pixel dot, so both the fill and its outline fit.
		bufferGr.setColor(0xff0000);
		bufferGr.setClip(pieX,pieY,10,10);
		bufferGr.fillArc(pieX, pieY, 4, 4, 0, 360);
		bufferGr.setColor(0x000000);
		bufferGr.drawArc(pieX, pieY, 4, 4, 0, 360);
		
		//future target		
		
		switch (shotPhysics.angle) {
			case 0 :
				targetX=jumpPath0[jumpStep/5][0]-(jumpPath0[jumpStep/5][0]-jumpPath90[0][0])*2;
				targetY=jumpPath0[jumpStep/5][1];
			break;
			case 10 :
				targetX=jumpPath10[jumpStep/5][0]-(jumpPath10[jumpStep/5][0]-jumpPath90[0][0])*2 ;
				targetY=jumpPath10[jumpStep/5][1];
			break;
			case 20 :
				targetX=jumpPath20[jumpStep/5][0]-(jumpPath20[jumpStep/5][0]-jumpPath90[0][0])*2 ;
				targetY=jumpPath20[jumpStep/5][1];
			break;
			case 30 :
				targetX=jumpPath30[jumpStep/5][0]-(jumpPath30[jumpStep/5][0]-jumpPath90[0][0])*2 ;
				targetY=jumpPath30[jumpStep/5][1];
			break;
			case 40 :
				targetX=jumpPath40[jumpStep/5][0]-(jumpPath40[jumpStep/5][0]-jumpPath90[0][0])*2 ;
				targetY=jumpPath40[jumpStep/5][1];
			break;
		
			case 50 :
				targetX=jumpPath50[jumpStep/5][0]-(jumpPath50[jumpStep/5][0]-jumpPath90[0][0])*2 ;
				targetY=jumpPath50[jumpStep/5][1];
			break;
		
			case 60 :
				targetX=jumpPath60[jumpStep/5][0]-(jumpPath60[jumpStep/5][0]-jumpPath90[0][0])*2 ;
				targetY=jumpPath60[jumpStep/5][1];
			break;
			case 70 :
				targetX=jumpPath70[jumpStep/5][0]-(jumpPath70[jumpStep/5][0]-jumpPath90[0][0])*2 ;
				targetY=jumpPath70[jumpStep/5][1];
			break;
			case 80 :
				targetX=jumpPath80[jumpStep/5][0]-(jumpPath80[jumpStep/5][0]-jumpPath90[0][0])*2 ;
				targetY=jumpPath80[jumpStep/5][1];
			break;
			case 90 :
				targetX=jumpPath90[jumpStep/5][0];
				targetY=jumpPath90[jumpStep/5][1];
			break;
			case 100 :
				targetX=jumpPath80[jumpStep/5][0];
				targetY=jumpPath80[jumpStep/5][1];
			break;
			case 110 :
				targetX=jumpPath70[jumpStep/5][0];
				targetY=jumpPath70[jumpStep/5][1];
			break;
			case 120 :
				targetX=jumpPath60[jumpStep/5][0];
				targetY=jumpPath60[jumpStep/5][1];
			break;
			case 130 :
				targetX=jumpPath50[jumpStep/5][0];
				targetY=jumpPath50[jumpStep/5][1];
			break;
			case 140 :
				targetX=jumpPath40[jumpStep/5][0];
				targetY=jumpPath40[jumpStep/5][1];
			break;
			case 150 :
				targetX=jumpPath30[jumpStep/5][0];
				targetY=jumpPath30[jumpStep/5][1];
			break;
			case 160 :
				targetX=jumpPath20[jumpStep/5][0];
				targetY=jumpPath20[jumpStep/5][1];
			break;
			case 170 :
				targetX=jumpPath10[jumpStep/5][0];
				targetY=jumpPath10[jumpStep/5][1];
			break;
			case 180 :
				targetX=jumpPath0[jumpStep/5][0];
				targetY=jumpPath0[jumpStep/5][1];
			break;		
		}
			//show target
		if (stage==STAGE_STAND) {
			bufferGr.setColor(0x00ff00);
			bufferGr.setClip(targetX,targetY,10,10);
			bufferGr.fillArc(targetX, targetY, 4, 4, 0, 360);
			bufferGr.setColor(0x000000);
			bufferGr.drawArc(targetX, targetY, 4, 4, 0, 360);
		}
	}
	
	
}
