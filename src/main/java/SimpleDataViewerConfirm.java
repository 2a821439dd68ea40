/*
 * Modal dialog asking whether to overwrite an existing file. A button click stores the answer in
 * opcio and hides the dialog, which ends the blocking show, and getOpcio then returns the answer.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;

class SimpleDataViewerConfirm extends Dialog {

   Button okButton, cancelButton;
   Label label;
   boolean opcio = false;

   SimpleDataViewerConfirm(Frame mf)
   {
	super(mf, "Confirma", true);
	setLayout(new GridLayout(0,1,10,10));
	okButton = new Button("D'acord");
	cancelButton = new Button("Cancel.la");
	label = new Label("  El fitxer ja existeix. Vols escriure a sobre?");
	add(label);
	add(okButton);
	add(cancelButton);
	pack();
   }

   public boolean action(Event evt, Object arg)
   {
      // Tracta els esdeveniments generats pels botons
      if (evt.target instanceof Button) { 
      	    return accioBoto((String) arg);
      }
      return true;
   }

   /**
    * Buttons are told apart by their label text, passed in as arg; opcio stays false unless OK is
    * pressed.
    */
   public boolean accioBoto(String buttonLabel)
   {
      // Accio en prendre els esdeveniments (Clicks) sobre els botons

      if (buttonLabel.equals("D'acord")) {
	 opcio = true;
	 hide();
      }

      if (buttonLabel.equals("Cancel.la")) {
	 opcio = false;
	 hide();
      }

      return true;
   }

   public boolean getOpcio()
   {
      return opcio;
   }



}
