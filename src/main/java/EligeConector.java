/*
 * Adds a Y or O connector between two conditions of the expression built through calculos.cas. It
 * is accepted only at step 3, after a complete condition, or at step 4, to replace a connector
 * already given. The connector goes to CFFil when CFValor is 1 and to CFCal otherwise, and the
 * sequence moves to step 4 so that the next input is a new field.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class EligeConector implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final String[] LetErr;
    private final JRadioButton ConN;
    private final JRadioButton ConY;
    private final JRadioButton ConO;
    private final JTextArea JTA;
    private final JList JLisVar;
    private final JTextField JTFC;

    EligeConector(final Cas.MetodoCalculos calculos, final String[] letErr, final JRadioButton conN, final JRadioButton conY, final JRadioButton conO, final JTextArea jTA, final JList jLisVar, final JTextField jTFC) {
        this.calculos = calculos;
        LetErr = letErr;
        ConN = conN;
        ConY = conY;
        ConO = conO;
        JTA = jTA;
        JLisVar = jLisVar;
        JTFC = jTFC;
    }

    public void actionPerformed(final ActionEvent e) {
        if ((calculos.cas.CFPaso != 3) && (calculos.cas.CFPaso != 4)) {
            // LetErr holds one message per step, indexed by CFPaso minus one, and the group is
            // reset to ConN.
            calculos.cas.Error(calculos.cas.CFNumE, LetErr[calculos.cas.CFPaso - 1], calculos.cas.CFLetOrd, null);
            ConN.setSelected(true);
            return;
        }

        // OpCon is 1 for ConY and 2 for ConO, and it indexes Let as OpCon - 1.
        int OpCon = 0;
        if (ConY.isSelected()) {
            OpCon = 1;
        }
        if (ConO.isSelected()) {
            OpCon = 2;
        }

        // At step 3 the full condition text in CFTexto2 becomes the base and the value inputs are
        // cleared; at step 4 the base CFTexto1 is kept, so the old connector's line is dropped.
        if (calculos.cas.CFPaso == 3) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
            JTA.setText(calculos.cas.CFTexto1);
            calculos.cas.CFListaTab.clearSelection();
            JLisVar.clearSelection();
            JTFC.setText(" ");
        }
        if (calculos.cas.CFPaso == 4) {
            JTA.setText(calculos.cas.CFTexto1);
        }

        if (OpCon == 1) {
            JTA.append("\n  Y (Se cumplan ambas)\n\n");
        }
        if (OpCon == 2) {
            JTA.append("\n  O (Se cumpla una u otra)\n\n");
        }

        final String[] Let = {"Y", "O"};

        // Step 3 appends a connector and step 4 overwrites the one just given.
        if (calculos.cas.CFValor == 1) {
            if (calculos.cas.CFPaso == 3) {
                calculos.cas.CFFil.Agrega(Let[OpCon - 1]);
            }
            if (calculos.cas.CFPaso == 4) {
                calculos.cas.CFFil.Modifica(Let[OpCon - 1]);
            }
        } else {
            if (calculos.cas.CFPaso == 3) {
                calculos.cas.CFCal.Agrega(Let[OpCon - 1]);
            }
            if (calculos.cas.CFPaso == 4) {
                calculos.cas.CFCal.Modifica(Let[OpCon - 1]);
            }
        }
        calculos.cas.CFPaso = 4;
        // CFTexto2 holds the text with the connector but without the prompt appended next.
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe: Nuevo campo\nEn error cambie Y/O");
    }
}
