/*
 * Collects the logistic-growth parameters in a window, runs the model, and then plots or saves the
 * result. Calcula reads the five fields, builds a Logist2Calculs and plots its traj1 against the
 * step index in a new SimpleDataViewer. Desa is enabled only after a first calculation; it writes
 * all three trajectories to a chosen file and asks before overwriting one. Closing the window and
 * Abandona both end the JVM.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class Logist2Gui extends Frame {

  TextField a1, a2, a3, a4, a5;
  Button c1, c2, c3;
  Label l1, l2, l3, l4, l5;
  /**
   * Stays null until the first Calcula, which is why Desa starts disabled.
   */
  Logist2Calculs calcul = null;
  SimpleDataViewer sdv = null;
  String nom="sensenom.dat";
  float R = 1.5f;     // Factor de creixement
  float dt = 1.0f;    // Duracio del pas de temps
  float K = 500.0f;   // Capacitat
  float a = 10.0f;    // Nombre inicial
  int max = 100;      // Nombre maxim de passos

  Logist2Gui(String titol) {
    super(titol);
  }

  public void init() {
    setLayout(new GridLayout(0,2,10,10));
    a1 = new TextField(Float.toString(R));
    a2 = new TextField(Float.toString(dt));
    a3 = new TextField(Float.toString(K));
    a4 = new TextField(Float.toString(a));
    a5 = new TextField(Integer.toString(max));
    c1 = new Button("Calcula");
    c2 = new Button("Desa");
    c3 = new Button("Abandona");
    l1 = new Label("Factor de creixement (R)");
    l2 = new Label("Duracio del pas");
    l3 = new Label("Capacitat (K)");
    l4 = new Label("Nombre inicial");
    l5 = new Label("Nombre de passos");
    add(l1);
    add(a1);
    add(l2);
    add(a2);
    add(l3);
    add(a3);
    add(l4);
    add(a4);
    add(l5);
    add(a5);
    add(c1);
    add(c2);
    add(c3);
    this.pack();
    // guardar reads calcul's arrays, so saving must wait for a calculation.
    c2.disable();
  }

  public boolean action(Event e, Object o) {
    boolean res;
    if (e.target instanceof Button) {
      res = accioBoto((String) o);
    }
    else if (e.target instanceof TextField) {
      res = accioCamp((TextField) e.target);
    }
    else {
      res = true;
    }
    return res;
  }

  public boolean accioBoto(String s) {
    if (s.equals("Calcula")) {
      calcular();
    }
    if (s.equals("Desa")) {
      guardar();
    }
    if (s.equals("Abandona")) {
      System.exit(0);
    }
    return true;
  }

  public boolean accioCamp(TextField t) {
    return true;
  }

  public void calcular() {
    // The old viewer is only hidden, not disposed, before it is replaced.
    if (sdv != null) {
      sdv.hide();
    }
    sdv =  new SimpleDataViewer("Visor de dades", 1);
    sdv.init();
    sdv.tpt.frameWidth = 475;
    sdv.tpt.tickSeparation1 = 20;
    sdv.tpt.tickSeparation2 = 40;
    sdv.grf.lx = "Pas de temps";
    sdv.grf.ly = "Nombre d\'individus";
    // Non-numeric text makes these parsers throw, which ends calcular before the model is rebuilt.
    R = Float.valueOf(a1.getText()).floatValue();
    dt = Float.valueOf(a2.getText()).floatValue();
    K = Float.valueOf(a3.getText()).floatValue();
    a = Float.valueOf(a4.getText()).floatValue();
    max = Integer.parseInt(a5.getText());
    calcul = new Logist2Calculs(R, dt, K, a, max);
    c2.enable();
    // The plot uses the step index as x and traj1 as y; traj2 and traj3 are only saved.
    double[] Coordx = new double[max];
    double[] Coordy = new double[max];
    for (int i = 0; i < max; i++) {
      Coordx[i] = i;
      Coordy[i] = calcul.traj1[i];
    }
    sdv.grf.cjt[0].initializeColor(1);
    sdv.grf.cjt[0].initializeCoordinates(Coordx,Coordy);
    sdv.grf.cjt[0].pointType = 2;
    sdv.show();
  }

  public void guardar() {
    boolean b;
    FileWriter fo;
    File ft;
    try {
      // A null file means the dialog was cancelled, and nothing is written.
      ft = demanarFitxer();
      if (ft != null) {
        b = !ft.exists();
        if (!b) {
          b = demanarConfirmacio();
        }
        if (b) {
          // Each line holds the step, traj1, the time and traj3; with the default values the first
          // line is 0 10.0 0.0 10.0.
          fo = new FileWriter(ft);
          for (int i = 0; i < max; i++) {
            fo.write(Integer.toString(i) + " " +
                     Double.toString(calcul.traj1[i]) + " " +
                     Double.toString(calcul.traj2[i]) + " " +
                     Double.toString(calcul.traj3[i]) + "\n");
          }
          fo.close();
        }
      }
    }
    catch(IOException e) {}
  }

  public boolean demanarConfirmacio() {
    Logist2DialegConfirmar conf = new Logist2DialegConfirmar(this);
    conf.show();
    return(conf.getOpcio());
  }

  public File demanarFitxer() {
    File ft = null;
    ft = new File("./",nom);
    try {
      FileDialog fd = new FileDialog(this,"Desa",FileDialog.SAVE);
      fd.setFile(nom);
      fd.show();
      nom = fd.getFile();
      String dir = fd.getDirectory();
      // A cancelled dialog gives a null name, and new File with a null child throws
      // NullPointerException, which the catch turns into a null result.
      ft = new File(dir,nom);
    }
    catch (NullPointerException e) {
      // Dialeg cancel.lat: no hi ha fitxer
      ft = null;
      nom="sensenom.dat";
    }
    return ft;
  }

  public boolean handleEvent(Event e) {
    boolean b;
    switch (e.id) {
    case Event.WINDOW_DESTROY:
      System.exit(0);
    }
    // Events other than window close go on to the default AWT handling.
    b = super.handleEvent(e); // Passa la resta d'esdeveniments
    return(b);
  }

}
