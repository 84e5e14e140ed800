/*
 * Places an image on a 16-pixel grid and either draws it in place or slides it right by 6 pixels
 * per moveAndDraw call, snapping it back to its start after a fixed run.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Glider {
	public int posX, posY, imageWidth, imageHeight;
	int phase=0;
	int startX;
	
	Image image ;
	
	public Glider(int cloudX, int cloudY) {
		posX=0;
		posY=0;
		
		posX= cloudX*16;
		startX=posX;
		
		posY= cloudY*16;
		
		if (image==null) {
				try {
				image = Image.createImage("/clouds/glider.png");
			} catch (Exception ioe) {
				System.out.println(" Error loading glider image "+ioe);
				}
		}
				
		imageWidth= image.getWidth() ;
		imageHeight= image.getHeight() ;

		
		}
		
		public void moveAndDraw(Graphics bufferGr) {
			
			// phase reaches 144 after 24 moves, so the image travels 144 pixels before the next
			// call returns it to startX.
			if (phase >= 140) {
				phase=0;
				posX= startX;
			}
			else {
				posX+=6;
				phase+=6;
			}
			
			bufferGr.setClip(posX,posY,imageWidth,imageHeight);
			bufferGr.drawImage( image,posX,posY, Graphics.TOP|Graphics.LEFT);
		}
		
		public void draw(Graphics bufferGr) {
			
			bufferGr.setClip(posX,posY,imageWidth,imageHeight);
			bufferGr.drawImage( image,posX,posY, Graphics.TOP|Graphics.LEFT);
		}
}
