/**
 * Holds the axis labels, axis limits, tick steps and a fixed array of nc data sets created at
 * construction. autoRange resets the limits and steps from the data so the canvas can map points
 * into its frame.
 */
class SimpleDataViewerPlot
{
   int nc; // No. de jocs de dades, permaneceran fixos
   double xmin = 0., ymin = 0., xmax = 1., ymax = 1., xtl = 0.2, ytl = 0.2;
   String lx = "Eix x (u.arb.)", ly = "Eix y (u.arb.)";
   SimpleDataViewerSet cjt[];

   SimpleDataViewerPlot (int n)
   { //  Constructor
      this.nc = n;
      cjt = new SimpleDataViewerSet[nc];
      for(int i = 0; i < nc; i++){
         cjt[i] = new SimpleDataViewerSet();
      }
   }

   void autoRange()
   {
      // Extremes start at zero, so the computed range always includes 0.
      double xxmin=0., xxmax=0., yymin=0., yymax=0.;
      int nx;

      for(int i = 0; i < nc; i++){
	 nx = cjt[i].x.length;
	 for (int j = 0; j < nx; j++) {
	    if (cjt[i].x[j] > xxmax) {
	       xxmax = cjt[i].x[j];
	    }
	    if (cjt[i].x[j] < xxmin) {
	       xxmin = cjt[i].x[j];
	    }
	 }
      }
      // The step is a power of ten taken from the range and then adjusted toward 5 to 10 steps.
      // For a range of 10, ln 10 / e is about 0.85, rint gives 1, and xtl = 10^0 = 1, which leaves
      // 10 steps. The limits are then rounded outward to multiples of the step.
      xtl = Math.pow(10,Math.rint(Math.log(xxmax - xxmin)/Math.E)-1);
      if ((xxmax - xxmin)/xtl > 10) xtl *= 2;
      if ((xxmax - xxmin)/xtl > 10) xtl *= 5./2;
      if ((xxmax - xxmin)/xtl < 5) xtl /= 2;
      if ((xxmax - xxmin)/xtl < 5) xtl = xtl * 2. / 5;
      xmin = xtl * Math.floor(xxmin/xtl);
      xmax = xtl * Math.ceil(xxmax/xtl);

      for(int i = 0; i < nc; i++){
	 nx = cjt[i].y.length;
	 for (int j = 0; j < nx; j++) {
	    if (cjt[i].y[j] > yymax) {
	       yymax = cjt[i].y[j];
	    }
	    if (cjt[i].y[j] < yymin) {
	       yymin = cjt[i].y[j];
	    }
	 }
      }
      ytl = Math.pow(10,Math.rint(Math.log(yymax - yymin)/Math.E)-1);
      if ((yymax - yymin)/ytl > 10) ytl *= 2;
      if ((yymax - yymin)/ytl > 10) ytl *= 5./2;
      if ((yymax - yymin)/ytl < 5) ytl /= 2;
      if ((yymax - yymin)/ytl < 5) ytl = ytl * 2. / 5;
      ymin = ytl * Math.floor(yymin/ytl);
      ymax = ytl * Math.ceil(yymax/ytl);
   }

}
