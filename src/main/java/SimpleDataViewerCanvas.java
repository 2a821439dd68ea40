/*
 * Draws a plot of several data sets, with a frame, axis labels and value-labelled tick marks. The
 * target is either an AWT Graphics or, when the Graphics passed is null, PostScript text written
 * to the output writer. Every drawing helper takes that Graphics and picks its branch from it, so
 * paint and printEps run the same sequence of calls and differ only in the target. Data, labels
 * and axis limits are read through sdv.grf, whose limits paint recomputes first. saveEps asks for
 * a file, opens output, and writes a header, the drawing and a trailer in that order before
 * closing it.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.geom.AffineTransform;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.NumberFormat;

class SimpleDataViewerCanvas extends Canvas
{
   /**
    * Number of sets drawn; copied once in the constructor, so later changes to the parent's count
    * are not seen here.
    */
   int nc; // No. de jocs de dades
   /**
    * Frame size in pixels and its top-left corner offset; every data and tick position falls
    * inside this box, e.g. x = xmax lands at 50 + 500 = 550.
    */
   int frameWidth = 500;
   int frameHeight = 375;
   int offx = 50;
   int offy = 38;
   int fontStyle1 = Font.PLAIN;
   int fontSize1 = 15;
   String virtualFont1 = "Monospaced";
   int fontStyle2 = Font.PLAIN;
   int fontSize2 = 10;
   String virtualFont2 = "Monospaced";
   /**
    * Tick lengths reaching into the frame for the x and y axes, and gaps from the frame to tick
    * value text (below it for x, right of it for y).
    */
   int tickLength1 = 10;
   int tickLength2 = 10;
   int tickSeparation1 = 10;
   int tickSeparation2 = 20;
   int numberOfDecimals = 2;
   /**
    * Each pixel coordinate is multiplied by this in PostScript output; the header's 0.06 scale
    * brings it back to 16 × 0.06 = 0.96 points per pixel.
    */
   int feps = 16; // Factor escala en PSfrag
   Font fontx1, fonty1, fontx2, fonty2;
   /**
    * Name of the PostScript color procedure used by strokes in EPS mode; setColorSDV changes it
    * and drawSet restores it afterwards.
    */
   String presentColor = "col0";// Color al PSfrag
   AffineTransform rot;

   // Canal de sortida per al PSfrag
   FileWriter output = null;

   SimpleDataViewer sdv; // Pont cap a la classe Frame
   Dimension minSize; 

   /**
    * The frame given must be a SimpleDataViewer, or the cast throws ClassCastException.
    */
   SimpleDataViewerCanvas (Frame sdv)
   { //  Constructor

      // Pas de parametres per tal de tenir la finestra des de la qual s'instancia
      // la classe
      this.sdv = (SimpleDataViewer) sdv;
      this.nc = this.sdv.nc;

      // Reported as both minimum and preferred size.
      minSize = new Dimension(600,450);
      // Selecciona les fonts i la propietat de la rotacio
      fontx1 = new Font(virtualFont1,fontStyle1,fontSize1);
      fontx2 = new Font(virtualFont2,fontStyle2,fontSize2);
      // With m01 = 1 and m10 = -1 the text direction (1,0) maps to (0,-1), so the derived fonts
      // draw glyphs running bottom to top, used for the y label.
      rot = new AffineTransform(0.,-1.,1.,0.,0.,0.);
      // Selecciona les fonts amb la propietat de la rotacio
      fonty1 = fontx1.deriveFont(rot);
      fonty2 = fontx2.deriveFont(rot);

   }

   public Dimension preferredSize() { return minimumSize(); }
   public synchronized Dimension minimumSize() {	return minSize;  }

   /**
    * autoRange runs on every repaint so the limits fit the data before any coordinate is computed;
    * frame, labels and ticks come before the sets so points lie on top.
    */
   public void paint(Graphics g)
   {
      sdv.grf.autoRange();
      drawFrame(g);
      drawLabels(g);
      drawTicks(g);
      for (int i = 0; i < nc; i++){
	 drawSet(g,i);
      }
   }

   /**
    * A null Graphics switches every helper to writing PostScript; autoRange is not called here, so
    * the limits are those left by the last paint.
    */
   public void printEps()
   {
      Graphics g = null;

      // The header must precede all drawing commands and the trailer must come last, because the
      // trailer restores the state the header saved.
      beginEps();
      drawFrame(g);
      drawLabels(g);
      drawTicks(g);
      for (int i = 0; i < nc; i++){
	 drawSet(g,i);
      }
      endEps();
   }


   void drawFrame(Graphics g)
   {
      drawRectSDV(g, offx, offy, frameWidth, frameHeight);
   }

   void drawSet(Graphics g, int i)
   {

      String presentColor1 = ""; // No toques l'historial pare!
      Color previousColor = null;
      int px[], py[];
      int j;
      int pointSize,pointType,lineType;

      px = xcoords(i);
      py = ycoords(i);
      j = px.length;
      pointSize = sdv.grf.cjt[i].pointSize;
      pointType = sdv.grf.cjt[i].pointType; 
      lineType = sdv.grf.cjt[i].lineType;

      // Keep the current color so this set's color does not leak into later drawing; in EPS mode
      // the state is the presentColor field, so its value is held in a local instead.
      if (g != null){
	 previousColor = g.getColor();
      } else {
	 presentColor1 = presentColor;      
      }
      setColorSDV(g,i);
      // Point type 1 gives hollow circles and 2 filled circles of diameter pointSize centered on
      // each point; any other value draws no markers.
      switch(pointType) {
	 case 1:
	 for (int k = 0; k < j; k++){
	    drawOvalSDV(g, px[k], py[k], pointSize, pointSize);
	 }
	 break;
	 case 2:
	 for (int k = 0; k < j; k++){
	    fillOvalSDV(g, px[k], py[k], pointSize, pointSize);
	 }
	 break;
      }
      // Line type 1 joins consecutive points in array order; with fewer than two points, or any
      // other type, no line is drawn.
      switch (lineType) {
	 case 1:
	 for (int k = 1; k < j; k++){
	    drawLineSDV(g, px[k-1], py[k-1], px[k], py[k]);
	 }
	 break;
      }
      if (g != null){
	 g.setColor(previousColor);
      } else { 
	 presentColor = presentColor1;  
      }
   }


   void drawLabels(Graphics g)
   {
      // The x label is centered above the frame at y = 38/2 = 19; the y label is rotated and
      // centered left of it at x = 25.
      drawTextSDV(g, sdv.grf.lx , offx + frameWidth/2, offy/2, 1,1);
      drawTextSDV(g, sdv.grf.ly, offx/2, offy + frameHeight/2, 2 ,1);
   }

   void drawTicks(Graphics g)
   {
      int offsetx,offsety,nticks_x,nticks_y;

      NumberFormat nf = NumberFormat.getInstance();
      nf.setMaximumFractionDigits(numberOfDecimals);
      // I el eix X
      double xmin = sdv.grf.xmin, xmax = sdv.grf.xmax, xtl = sdv.grf.xtl;
      double ymin = sdv.grf.ymin, ymax = sdv.grf.ymax, ytl = sdv.grf.ytl;

      // Counts interior ticks only, since the frame edges already mark the limits: with xmin 0,
      // xmax 10 and xtl 2, 10/2 - 1 = 4 ticks at 500*2*i/10 = 100, 200, 300, 400 px.
      nticks_x = (int) ((xmax - xmin)/xtl-1);
      for (int i = 1; i <= nticks_x; i++){
	 offsetx = (int) (frameWidth * xtl * i / (xmax-xmin));
	 drawLineSDV(g, offx + offsetx, offy, offx + offsetx, offy + tickLength1);
	 drawLineSDV(g, offx + offsetx, offy + frameHeight, offx + offsetx, offy + frameHeight - tickLength1);
	 // Value text is centered just below the frame in the smaller font 2.
	 drawTextSDV(g,nf.format(xmin + xtl * i), offx + offsetx, offy + frameHeight + tickSeparation1, 1, 2);
      }
      // I el eix Y
      nticks_y = (int) ((ymax - ymin)/ytl-1);
      for (int i = 1; i <= nticks_y; i++){
	 offsety = (int) (frameHeight * ytl * i / (ymax-ymin));
	 drawLineSDV(g, offx, offy + frameHeight - offsety, offx + tickLength2, 
		     offy + frameHeight - offsety);
	 drawLineSDV(g, offx+ frameWidth, offy + frameHeight - offsety, offx + frameWidth - tickLength2, 
		     offy + frameHeight - offsety);
	 drawTextSDV(g,nf.format(ymin + ytl * i), offx + frameWidth + tickSeparation2, 
		     offy + frameHeight - offsety, 1, 2);		
      }
   }

   /**
    * Centers text by estimating its width as one third of the font size per character, with no
    * font metrics: a 3-character value in size 10 shifts 10 px left and its baseline 5 px down, so
    * y marks the middle. Rotation 2 moves the start down by the same estimate, because rotated
    * text runs upward. Any rotation other than 2 is treated as 1.
    */
   void drawTextSDV(Graphics g, String str, int x, int y, int rotacio,
		    int font)
   {  // Amb la llargada del string per tal de centrar-lo 
		int llstr = str.length();
	int px, py;
	int fs = fontSize1;
	if (font == 1) fs = fontSize1;
	if (font == 2) fs = fontSize2;
      if (rotacio == 1){ // Rotacio 1, horitzontal
	 px = x - fs*llstr/3;
	 py = y + fs/2;
      } else if (rotacio == 2){ // Rotacio 2, perpenticular
	 px = x + fs/2;
	 py = y + fs*llstr/3;  
      } else {
	 px = x - fs*llstr/3;
	 py = y + fs/2;
      }	 
      drawStringSDV(g, str, px, py, rotacio, font);
   }

   // Pinta les linies amb l'elecio oportuna entre el Graphics i el PSfrag
   // dimensionant-les amb feps 
   void drawLineSDV(Graphics g, int x1, int y1, int x2, int y2)
   {
      // In EPS mode the ends are scaled by feps, and the color is set inside gsave/grestore so it
      // does not carry over to later commands.
      if (g != null){
	 g.drawLine(x1, y1, x2, y2);
      } else {
	 try {
	    output.write("% Polyline\n");
	    output.write("n " + Integer.toString(x1 * feps) + " " + 
			 Integer.toString(y1 * feps) + " m\n");
	    output.write(Integer.toString(x2 * feps) + " " + 
			 Integer.toString(y2 * feps) + " l gs " + 
			 presentColor + " s gr \n");
	 } catch (IOException ie) {}
      }

   }

   // Pinta els rectangles amb l'elecio oportuna entre el Graphics i el PSfrag
   // dimensionant-les amb feps
   void drawRectSDV(Graphics g, int x, int y, int width, int height)
   {
      // The PostScript path visits the four corners, and cp closes it back to (x, y).
      if (g != null){
	 g.drawRect(x, y, width, height);
      } else {
	 try {
	    output.write("% Polyline\n");
	    output.write("n " + Integer.toString(x * feps) + " " +
			 Integer.toString(y * feps) + " m " + 				 
			 Integer.toString((x+width) * feps) + " " + 
			 Integer.toString(y * feps) + " l " + Integer.toString((x+width) * 
									       feps) + " " + 
			 Integer.toString((y+height) * feps) + " l " + 
			 Integer.toString(x * feps) + " " + 
			 Integer.toString((y+height) * feps) +" l\n");
	    output.write(" cp gs " + presentColor + 
			 " s gr\n");
	 } catch (IOException ie) {}
      }
   }

   // Pinta els ellipses amb l'elecio oportuna entre el Graphics i el PSfrag
   // dimensionant-les amb feps
   void drawOvalSDV(Graphics g, int x, int y, int width, int height)
   {
      // Java ovals take a bounding box, so half the size is subtracted to center the marker on (x,
      // y); the PostScript form passes the center and radii straight to DrawEllipse.
      if (g != null){
	 g.drawOval(x - width/2, y - height/2, width, height);
      } else {
	 try {
	    output.write("% Ellipse\n");
	    output.write("n "+ Integer.toString(x * feps) + " " + 
			 Integer.toString(y * feps) + " " + 
			 Integer.toString(width * feps/2) + " " + 
			 Integer.toString(height * feps/2) + " 0 360 DrawEllipse gs " + 
			 presentColor + " s gr \n");
	 } catch (IOException ie) {}
      }
   }

   // Omple les ellipses amb l'elecio oportuna entre el Graphics i el PSfrag
   // dimensionant-les amb feps
   void fillOvalSDV(Graphics g, int x, int y, int width, int height)
   {

      if (g != null){
	 g.fillOval(x - width/2, y - height/2, width, height);
      } else {
	 try {
	    output.write("% Ellipse\n");
	    // Fills with the current color scaled by 1.00 through shd and eofill, then strokes the
	    // outline in the same color.
	    output.write("n "+ Integer.toString(x * feps) + " " + 
			 Integer.toString(y * feps) + " " + 
			 Integer.toString(width * feps/2) + " " + 
			 Integer.toString(height * feps/2) + " 0 360 DrawEllipse gs " + 
			 presentColor + " 1.00 shd ef gr gs " +
			 presentColor + " s gr \n");
	 } catch (IOException ie) {}
      }
   }

   // Pinta un text amb l'elecio oportuna entre el Graphics i el PSfrag
   void drawStringSDV(Graphics g, String str, int x, int y, int rotacio,
		      int font)
   {
      String  roto,fontsz;
      // Chooses among the four prebuilt fonts by size and rotation; any other combination falls
      // back to the large horizontal font.
      if (g != null){
	 if ((font == 1) && (rotacio == 1)){
	    g.setFont(fontx1);
	 } else if((font == 1) && (rotacio == 2)){
	    g.setFont(fonty1);
	 } else if((font == 2) && (rotacio == 1)){
	    g.setFont(fontx2);
	 } else if((font == 2) && (rotacio == 2)){
	    g.setFont(fonty2);
	 } else {
	    g.setFont(fontx1);
	 }
	 g.drawString(str, x, y);
      } else {
	 // Sizes are in units before the 0.06 scale, so 225 and 150 give 13.5 and 9 points.
	 if	(font == 1){
	    fontsz = "225.00";
	 }	else if (font == 2){
	    fontsz = "150.00";
      }	else {
	    fontsz = "225.00";
	 }
	 if (rotacio == 1){
	    roto = "";
	 } else if (rotacio == 2){
	    roto = "90.0 rot";
	 } else {
	    roto = "";
	 }
	    
	 try {
	    output.write("/Courier ff " + fontsz + " scf sf \n");
	    output.write(Integer.toString(x * feps) + " " + Integer.toString(y * feps) + " m \n");
	    // The header flips y, so the text is drawn inside a local 1 -1 flip to keep glyphs
	    // upright, and rotation 2 adds a 90 degree turn; text always uses col0 whatever
	    // presentColor holds.
	    output.write("gs 1 -1 sc " + roto +" (" + str + ") col0 sh gr \n");
	 } catch (IOException ie) {}
      }

   }


   /**
    * Maps each x linearly into the frame, px = offx + frameWidth*(x - xmin)/(xmax - xmin),
    * truncated: with limits 0..10, x = 5 gives 50 + 250 = 300. Values beyond the limits land
    * outside the frame.
    */
   int[] xcoords(int n)
   {
      int px[];

      // Com que la taquilla (FrameWidth) mesura en px entre xmin i xmax
      // aixi aviam quant val un px en unitats respecte de l'abscissa i a
      // sobre de l'esquerra del marc
      double xmin = sdv.grf.xmin, xmax = sdv.grf.xmax;
      int nx = sdv.grf.cjt[n].n;

      px = new int[nx];
      for (int i = 0; i < px.length; i++){
	 px[i] = (int) (frameWidth * (sdv.grf.cjt[n].x[i]-xmin) / (xmax-xmin));
	 px[i] += offx;
      }

      return px;
   }

   /**
    * Same mapping but flipped, since screen y grows downward: y = ymax gives 38 and y = ymin gives
    * 38 + 375 = 413.
    */
   int[] ycoords(int n)
   {
      int py[];

      // Com que la taquilla (FrameHeight) mesura en px entre ymin i ymax
      // aixi aviam quant val un px en unitats respecte de l'ordenada i a
      // sobre de l'esquerra del marc
      double ymin = sdv.grf.ymin, ymax = sdv.grf.ymax;
      int ny = sdv.grf.cjt[n].n;
      double fraction;

      py = new int[ny];
      for (int i = 0; i < py.length; i++){
	 fraction =  (sdv.grf.cjt[n].y[i]-ymin) / (ymax - ymin);
	 py[i] = (int) (frameHeight * (1 - fraction));
	// Definim l'origen de (0,0) sota de l'esquerra
	py[i] += offy; 
      }

      return py;
   }

   /**
    * Maps the set's color code to an AWT color, or to a color name defined in beginEps: 2 red
    * (col4 = 1 0 0), 3 green (col2), 4 blue (col1), 5 magenta (col5). Any other code is black
    * (col0).
    */
   void setColorSDV(Graphics g, int n)
   {
      int color;

      color = sdv.grf.cjt[n].color;
      if (g != null){
	 if (color == 5){
	    g.setColor(Color.magenta);
	 } else if (color == 4){
	    g.setColor(Color.blue);
	 } else if (color == 3){
	    g.setColor(Color.green);
	 } else if (color == 2){
	    g.setColor(Color.red);
	 } else {
	    g.setColor(Color.black);
	 }
      } else {
	 if (color == 5){
	    presentColor = "col5";
	 } else if (color == 4){
	    presentColor = "col1";
	 } else if (color == 3){
	    presentColor = "col2";
	 } else if (color == 2){
	    presentColor = "col4";
	 } else {
	    presentColor = "col0";
	 }
      }

   }

   // Escriu la capcalera del fitxer .eps
   // en Encapsulated PostScript
   void beginEps() {
     // The header declares a 578 by 434 point bounding box and clips to it. It then flips y with
     // translate and 1 -1 scale, so coordinates with y pointing down, as on screen, can be written
     // as they are.
     try {

       output.write("%!PS-Adobe-2.0 EPSF-2.0\n");
       output.write("%%Creator: SDV (based on fig2dev Version 3.2 Patchlevel 4)\n");
       output.write("%%BoundingBox: 0 0 578 434\n");
       output.write("%%Magnification: 1.0000\n");
       output.write("%%EndComments\n");
       output.write("/$F2psDict 200 dict def\n");
       output.write("$F2psDict begin\n");
       output.write("$F2psDict /mtrx matrix put\n");   
       // Names written by setColorSDV must be defined here, or the stroke commands would call an
       // undefined procedure.
       output.write("/col-1 {0 setgray} bind def\n");
       output.write("/col0 {0.000 0.000 0.000 srgb} bind def\n");
       output.write("/col1 {0.000 0.000 1.000 srgb} bind def\n");
       output.write("/col2 {0.000 1.000 0.000 srgb} bind def\n");
       output.write("/col3 {0.000 1.000 1.000 srgb} bind def\n");
       output.write("/col4 {1.000 0.000 0.000 srgb} bind def\n");
       output.write("/col5 {1.000 0.000 1.000 srgb} bind def\n");
       output.write("/col6 {1.000 1.000 0.000 srgb} bind def\n");
       output.write("/col7 {1.000 1.000 1.000 srgb} bind def\n");
       output.write("/col8 {0.000 0.000 0.560 srgb} bind def\n");
       output.write("/col9 {0.000 0.000 0.690 srgb} bind def\n");
       output.write("/col10 {0.000 0.000 0.820 srgb} bind def\n");
       output.write("/col11 {0.530 0.810 1.000 srgb} bind def\n");
       output.write("/col12 {0.000 0.560 0.000 srgb} bind def\n");
       output.write("/col13 {0.000 0.690 0.000 srgb} bind def\n");
       output.write("/col14 {0.000 0.820 0.000 srgb} bind def\n");
       output.write("/col15 {0.000 0.560 0.560 srgb} bind def\n");
       output.write("/col16 {0.000 0.690 0.690 srgb} bind def\n");
       output.write("/col17 {0.000 0.820 0.820 srgb} bind def\n");
       output.write("/col18 {0.560 0.000 0.000 srgb} bind def\n");
       output.write("/col19 {0.690 0.000 0.000 srgb} bind def\n");
       output.write("/col20 {0.820 0.000 0.000 srgb} bind def\n");
       output.write("/col21 {0.560 0.000 0.560 srgb} bind def\n");
       output.write("/col22 {0.690 0.000 0.690 srgb} bind def\n");
       output.write("/col23 {0.820 0.000 0.820 srgb} bind def\n");
       output.write("/col24 {0.500 0.190 0.000 srgb} bind def\n");
       output.write("/col25 {0.630 0.250 0.000 srgb} bind def\n");
       output.write("/col26 {0.750 0.380 0.000 srgb} bind def\n");
       output.write("/col27 {1.000 0.500 0.500 srgb} bind def\n");
       output.write("/col28 {1.000 0.630 0.630 srgb} bind def\n");
       output.write("/col29 {1.000 0.750 0.750 srgb} bind def\n");
       output.write("/col30 {1.000 0.880 0.880 srgb} bind def\n");
       output.write("/col31 {1.000 0.840 0.000 srgb} bind def\n");
       output.write("\n");
       output.write("end\n");
       output.write("save\n");
       output.write("newpath 0 434 moveto 0 0 lineto 578 0 lineto 578 434 lineto closepath clip newpath\n");
       output.write("0.7 432.7 translate\n");
       output.write("1 -1 scale\n");
       output.write("\n");

       output.write("/cp {closepath} bind def\n");
       output.write("/ef {eofill} bind def\n");
       output.write("/gr {grestore} bind def\n");
       output.write("/gs {gsave} bind def\n");
       output.write("/sa {save} bind def\n");
       output.write("/rs {restore} bind def\n");
       output.write("/l {lineto} bind def\n");
       output.write("/m {moveto} bind def\n");
       output.write("/rm {rmoveto} bind def\n");
       output.write("/n {newpath} bind def\n");
       output.write("/s {stroke} bind def\n");
       output.write("/sh {show} bind def\n");
       output.write("/slc {setlinecap} bind def\n");
       output.write("/slj {setlinejoin} bind def\n");
       output.write("/slw {setlinewidth} bind def\n");
       output.write("/srgb {setrgbcolor} bind def\n");
       output.write("/rot {rotate} bind def\n");
       output.write("/sc {scale} bind def\n");
       output.write("/sd {setdash} bind def\n");
       output.write("/ff {findfont} bind def\n");
       output.write("/sf {setfont} bind def\n");
       output.write("/scf {scalefont} bind def\n");
       output.write("/sw {stringwidth} bind def\n");
       output.write("/tr {translate} bind def\n");
       output.write("/tnt {dup dup currentrgbcolor\n");
       output.write("  4 -2 roll dup 1 exch sub 3 -1 roll mul add\n");
       output.write("  4 -2 roll dup 1 exch sub 3 -1 roll mul add\n");
       output.write("  4 -2 roll dup 1 exch sub 3 -1 roll mul add srgb}\n");
       output.write("  bind def\n");
       // shd multiplies the current RGB color by the number on the stack; fillOvalSDV passes 1.00.
       output.write("/shd {dup dup currentrgbcolor 4 -2 roll mul 4 -2 roll mul\n");
       output.write("  4 -2 roll mul srgb} bind def\n");
       // DrawEllipse escala la matriu i dibuixa un arc de radi 1
       output.write(" /DrawEllipse {\n");
       output.write("	/endangle exch def\n");
       output.write("	/startangle exch def\n");
       output.write("	/yrad exch def\n");
       output.write("	/xrad exch def\n");
       output.write("	/y exch def\n");
       output.write("	/x exch def\n");
       
       output.write("	/savematrix mtrx currentmatrix def\n");
       output.write("	x y tr xrad yrad sc 0 0 1 startangle endangle arc\n");
       output.write("	closepath\n");
       output.write("	savematrix setmatrix\n");
       output.write("	} def\n");
       output.write("\n");
       output.write("/$F2psBegin {$F2psDict begin /$F2psEnteredState save def} def\n");
       output.write("/$F2psEnd {$F2psEnteredState restore end} def\n");
       output.write("\n");
       output.write("$F2psBegin\n");

       output.write("10 setmiterlimit\n");
       output.write("0 slj 0 slc\n");
       // This scale turns the feps-multiplied coordinates back into points.
       output.write(" 0.06000 0.06000 sc\n");

      output.write("%\n");
      output.write("% SDV objects follow\n");
      output.write("%\n");
      output.write("% here starts figure with depth 50\n");
      // A width of 7.5 before the 0.06 scale is 0.45 points.
      output.write("7.500 slw\n");
      output.write("%\n");

     } catch (IOException ie){
     }


   }


   // Escriu al fitxer .eps la part final. Amb el paloteig de PSfrag
   void endEps() {
     try {
        output.write("% here ends figure;\n");
        // $F2psEnd restores the state saved by $F2psBegin and rs undoes the save issued after the
        // dictionary, so these must pair with the header.
        output.write("$F2psEnd\n");
        output.write("rs\n");
        output.write("showpage\n");
        output.write("\n");
     } catch (IOException ie){
     }

   }

   /**
    * Writes only when a file was chosen and, if the file exists, the user agreed; confirmation
    * stays true for new files. An IOException from opening or closing ends the save without a
    * message.
    */
   public void saveEps() {
      File temp;
      boolean confirmation = true;

      try {
	 temp = askForFile();
	 if (temp != null) {
	    if (temp.exists()) {
	       confirmation = askForConfirmation();
	    }
	    if (confirmation) {
	       // output has to be assigned before printEps, since every helper writes to it in EPS
	       // mode.
	       output = new FileWriter(temp);
  	    printEps();
	    output.close();
	    }
	 }
      } catch (IOException ie){
      }
 
   }


   public boolean askForConfirmation()
   {
      // The dialog is modal, so show blocks until a button hides it, and the answer is read only
      // afterwards.
      SimpleDataViewerConfirm dialeg = new SimpleDataViewerConfirm(sdv);

// Mostra el dialeg i recull els valors
	dialeg.show();
	return dialeg.getOpcio();
   } 

   public File askForFile()
   {

      // Default name offered in the dialog; the initial temp is replaced by the chosen path.
      String dirName = "./", fileName = "sensenom.eps";
      File temp = new File(dirName, fileName);
      FileDialog dialeg;


      try {
         // put up file dialog
	 dialeg = new FileDialog(sdv, "Desa com a EPS", FileDialog.SAVE);
	 dialeg.setFile(fileName);
	 dialeg.show();
	 fileName = dialeg.getFile();
	 dirName = dialeg.getDirectory();
       
	 temp = new File(dirName, fileName);
      } catch (NullPointerException e) {
	 // Cancelling leaves getFile null, and File(String, String) throws NullPointerException on a
	 // null child, so a null return means no file was chosen.
	 temp = null; 
      }

      return temp;
   }

}
