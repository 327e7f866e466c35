/*
 * Accepts a typed constant as the second operand of a filter or calculation condition. It acts
 * only at step 2 or 3 of the shared CFPaso counter, checks the text with RevisaCon, echoes it, and
 * stores it in CFFil when CFValor is 1, else in CFCal; step 2 adds, step 3 replaces, and both
 * leave the step at 3.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class DaConstanteCondicion implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final String[] LetErr;
    private final JTextArea JTA;
    private final JTextField JTFC;
    private final JRadioButton ComNada;
    private final JList JLisVar;

    DaConstanteCondicion(final Cas.MetodoCalculos calculos, final String[] letErr, final JTextArea jTA, final JTextField jTFC, final JRadioButton comNada, final JList jLisVar) {
        this.calculos = calculos;
        LetErr = letErr;
        JTA = jTA;
        JTFC = jTFC;
        ComNada = comNada;
        JLisVar = jLisVar;
    }

    public void actionPerformed(final ActionEvent e) {
        if ((calculos.cas.CFPaso != 2) && (calculos.cas.CFPaso != 3)) {
            calculos.cas.Error(calculos.cas.CFNumE, LetErr[calculos.cas.CFPaso - 1], calculos.cas.CFLetOrd, null);
            return;
        }

        // At step 3 CFTexto1 keeps its earlier base, so redrawing from it drops the previous
        // constant line before the new one is appended.
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        JTA.setText(calculos.cas.CFTexto1);
        int C = calculos.cas.CFTipoX;
        // Type code 8 with an operator code below 7 is checked as type code 1 instead of its own
        // type.
        if ((calculos.cas.CFTipoX == 8) & (calculos.cas.CFOpCom < 7)) {
            C = 1;
        }
        final String NAF = calculos.RevisaCon(JTFC.getText(), C);
        // A null result leaves the step, the selections and the stored operands untouched.
        if (NAF == null) {
            return;
        }

        ComNada.setSelected(true);
        JLisVar.clearSelection();
        calculos.cas.CFListaTab.clearSelection();
        JTA.append("  " + NAF + "\n");

        if (calculos.cas.CFValor == 1) {
            if (calculos.cas.CFPaso == 2) {
                calculos.cas.CFFil.Agrega(NAF);
            }
            if (calculos.cas.CFPaso == 3) {
                calculos.cas.CFFil.Modifica(NAF);
            }
        } else {
            if (calculos.cas.CFPaso == 2) {
                calculos.cas.CFCal.Agrega(NAF);
            }
            if (calculos.cas.CFPaso == 3) {
                calculos.cas.CFCal.Modifica(NAF);
            }
        }
        calculos.cas.CFPaso = 3;
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe: Y/O o bien el" + calculos.cas.SNivNom + "y aceptar\nEn error cambie constante ...");
    }
}
