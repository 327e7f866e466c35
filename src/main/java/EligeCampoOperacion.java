/*
 * Handles picking a field as the next operand of an arithmetic calculation kept in calculos.cas,
 * accepted only at step 2 or 3. It resets the comparison radio group and the constant field,
 * echoes the field after the base text, and adds it to CFCal at step 2 or replaces the last entry
 * at step 3, then moves to step 3.
 */
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EligeCampoOperacion implements ListSelectionListener {
    final Cas.MetodoCalculos calculos;
    private final JList JLisVar;
    private final JRadioButton ComNada;
    private final JTextField JTFC;
    private final JTextArea JTA;

    EligeCampoOperacion(final Cas.MetodoCalculos calculos, final JList jLisVar, final JRadioButton comNada, final JTextField jTFC, final JTextArea jTA) {
        this.calculos = calculos;
        JLisVar = jLisVar;
        ComNada = comNada;
        JTFC = jTFC;
        JTA = jTA;
    }

    public void valueChanged(final ListSelectionEvent e) {
        if (JLisVar.getValueIsAdjusting()) {
            return;
        }

        final Cas.VarSCO O = (Cas.VarSCO) JLisVar.getSelectedValue();
        if (O == null) {
            return;
        }

        if ((calculos.cas.CFPaso != 2) && (calculos.cas.CFPaso != 3)) {
            calculos.cas.Error(7, "Se debe definir la operacion a realizar", "Los calculos se especifican en un orden", null);
            JLisVar.clearSelection();
            return;
        }

        // Clears the other input controls for this operand so the list pick is the only one shown.
        ComNada.setSelected(true);
        JTFC.setText(" ");
        // At step 3 the base is kept, so a second pick overwrites the first one's line instead of
        // adding to it.
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        JTA.setText(calculos.cas.CFTexto1);
        JTA.append("  " + O + "\n");
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFCal.Agrega(O);
        }
        if (calculos.cas.CFPaso == 3) {
            calculos.cas.CFCal.Modifica(O);
        }
        calculos.cas.CFPaso = 3;
        // CFTexto2 is taken before the prompt is appended, so the next step rebuilds from text
        // without it.
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe: Operacion o bien aceptar\nEn error cambie campo...");
    }
}
