/*
 * Accepts a typed constant as the operand of a date calculation. Only at step 2 or 3 it checks the
 * text with RevisaCon, echoes it, adds it to CFCal at step 2 or replaces it at step 3, and moves
 * to step 3, saving the text from before the prompt as the next base.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class DaConstanteFecha implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final JList JLisVar;
    private final JTextArea JTA;
    private final JTextField JTFC;

    DaConstanteFecha(final Cas.MetodoCalculos calculos, final JList jLisVar, final JTextArea jTA, final JTextField jTFC) {
        this.calculos = calculos;
        JLisVar = jLisVar;
        JTA = jTA;
        JTFC = jTFC;
    }

    public void actionPerformed(final ActionEvent e) {
        if ((calculos.cas.CFPaso != 2) && (calculos.cas.CFPaso != 3)) {
            calculos.cas.Error(7, "Se debe definir la operacion a realizar", "Los calculos se especifican en un orden", null);
            return;
        }

        JLisVar.clearSelection();
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        JTA.setText(calculos.cas.CFTexto1);

        final String NAF;
        // Date operation codes up to 3 check the constant as type code 4, higher ones as type code
        // 6.
        if (calculos.cas.CFOpFec <= 3) {
            NAF = calculos.RevisaCon(JTFC.getText(), 4);
        } else {
            NAF = calculos.RevisaCon(JTFC.getText(), 6);
        }
        // On null nothing is stored and the step stays as it was.
        if (NAF == null) {
            return;
        }

        JTA.append("  " + NAF + "\n");
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFCal.Agrega(NAF);
        }
        if (calculos.cas.CFPaso == 3) {
            calculos.cas.CFCal.Modifica(NAF);
        }
        calculos.cas.CFPaso = 3;
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe aceptar\nEn error cambie constante ...");
    }
}
