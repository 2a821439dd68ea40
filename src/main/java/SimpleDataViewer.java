/*
 * Shows data in a window. The constructor builds the plot model grf for nc series, and init adds
 * the canvas tpt, which must exist before a mouse press calls its saveEps. Closing the window
 * exits the program.
 */
import java.awt.Event;
import java.awt.Frame;

public class SimpleDataViewer extends Frame {

  int nc;

  SimpleDataViewerCanvas tpt = null;

  SimpleDataViewerPlot   grf = null;

  SimpleDataViewer(String titol, int nc) {
    super(titol);
    this.nc = nc;
    this.grf = new SimpleDataViewerPlot(this.nc);
  }

  public void init() {
    tpt = new SimpleDataViewerCanvas(this);
    this.add(tpt);
    pack();
  }

  public boolean handleEvent(Event e) {
    boolean b;
    switch (e.id) {
    case Event.WINDOW_DESTROY:
      System.exit(0);
    case Event.MOUSE_DOWN:
      tpt.saveEps();
    }
    b = super.handleEvent(e); // Passa la resta d'esdeveniments
    return(b);
  }
}
