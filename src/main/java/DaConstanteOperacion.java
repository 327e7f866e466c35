/*
 * Accepts a typed constant as the operand of a calculation, always checked as type code 4 by
 * RevisaCon. It runs only at step 2 or 3, adds the constant to CFCal at step 2 or replaces it at
 * step 3, then sets step 3.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class DaConstanteOperacion implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final JTextArea JTA;
    private final JTextField JTFC;
    private final JRadioButton ComNada;
    private final JList JLisVar;

    DaConstanteOperacion(final Cas.MetodoCalculos calculos, final JTextArea jTA, final JTextField jTFC, final JRadioButton comNada, final JList jLisVar) {
        this.calculos = calculos;
        JTA = jTA;
        JTFC = jTFC;
        ComNada = comNada;
        JLisVar = jLisVar;
    }

    public void actionPerformed(final ActionEvent e) {
        if ((calculos.cas.CFPaso != 2) && (calculos.cas.CFPaso != 3)) {
            calculos.cas.Error(7, "Se debe definir la operacion a realizar", "Los calculos se especifican en un orden", null);
            return;
        }

        // Step 2 starts from the saved snapshot; step 3 reuses the older base, so a replaced
        // constant's line disappears.
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        JTA.setText(calculos.cas.CFTexto1);

        final String NAF = calculos.RevisaCon(JTFC.getText(), 4);
        if (NAF == null) {
            return;
        }
        // Selects ComNada and clears the field list only once the constant has been accepted.
        ComNada.setSelected(true);
        JLisVar.clearSelection();
        JTA.append("  " + NAF + "\n");
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFCal.Agrega(NAF);
        }
        if (calculos.cas.CFPaso == 3) {
            calculos.cas.CFCal.Modifica(NAF);
        }
        calculos.cas.CFPaso = 3;
        // Saved before the prompt is appended, so the next step's base text lacks the prompt.
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe: Operacion o bien aceptar\nEn error cambie constante ...");
    }
}
