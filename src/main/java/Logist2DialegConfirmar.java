/*
 * Asks in a modal dialog whether to overwrite an existing file, and keeps the answer for the
 * caller to read once show returns. Button clicks arrive through action, which passes the button
 * label to accioBoto.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;

class Logist2DialegConfirmar extends Dialog {

    Button c1, c2;
    Label l1;
    /**
     * Stays false unless D'acord is pressed.
     */
    boolean opcio=false;

    Logist2DialegConfirmar(Frame p) {
        // The true flag makes the dialog modal, so show blocks the caller until a button hides it.
        super(p,"Confirma",true);
        setLayout(new GridLayout(0,1,10,10));
        c1= new Button("D'acord");
        c2= new Button("Cancel.la");
        l1= new Label("  El fitxer ja existeix. Vols escriure a sobre?");
        add(l1);
        add(c1);
        add(c2);
        pack();
    }

    public boolean action(Event e, Object o) {
        boolean res;
        if (e.target instanceof Button) {
            res = accioBoto((String) o);
        }
        else {
            res = true;
        }
        return res;
    }

    public boolean accioBoto(String s) {
        if (s.equals("D'acord")) {
            opcio = true;
            this.hide();
        }
        if (s.equals("Cancel.la")) {
            opcio = false;
            this.hide();
        }
        return true;
    }

    public boolean getOpcio() {
        return(opcio);
    }
}
