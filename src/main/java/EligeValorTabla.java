/*
 * Takes a value picked from the table list CFListaTab as the operand of the current comparison or
 * calculation. It acts only once a selection settles at step 2 or 3. The value is the entry of
 * VarSF's T1c at the selected index; it is shown in the text area and added to CFFil (CFValor 1)
 * or CFCal. It is added at step 2 and replaces the previous operand at step 3, and the sequence
 * then moves to step 3.
 */
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EligeValorTabla implements ListSelectionListener {
    final Cas.MetodoCalculos calculos;
    private final String[] LetErr;
    private final JRadioButton ComNada;
    private final JList JLisVar;
    private final JTextField JTFC;
    private final JTextArea JTA;
    private final Cas.VarSCO VarSF;

    EligeValorTabla(final Cas.MetodoCalculos calculos, final String[] letErr, final JRadioButton comNada, final JList jLisVar, final JTextField jTFC, final JTextArea jTA, final Cas.VarSCO varSF) {
        this.calculos = calculos;
        LetErr = letErr;
        ComNada = comNada;
        JLisVar = jLisVar;
        JTFC = jTFC;
        JTA = jTA;
        VarSF = varSF;
    }

    public void valueChanged(final ListSelectionEvent e) {
        // Skips events while the selection is still changing, and the -1 case that follows a
        // clearSelection such as the one EligeComparacion makes.
        if (calculos.cas.CFListaTab.getValueIsAdjusting()) {
            return;
        }

        final int i = calculos.cas.CFListaTab.getSelectedIndex();
        if (i == -1) {
            return;
        }

        if ((calculos.cas.CFPaso != 2) && (calculos.cas.CFPaso != 3)) {
            // LetErr is indexed by CFPaso minus one, giving the message for the step that was
            // rejected.
            calculos.cas.Error(calculos.cas.CFNumE, LetErr[calculos.cas.CFPaso - 1], calculos.cas.CFLetOrd, null);
            calculos.cas.CFListaTab.clearSelection();
            return;
        }

        // Resets the comparison group and clears the field list and the constant so only the table
        // value stands as this operand.
        ComNada.setSelected(true);
        JLisVar.clearSelection();
        JTFC.setText(" ");
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        JTA.setText(calculos.cas.CFTexto1);
        // VarSF must be a Cas.VarSel at run time, and its T1c needs an entry for each index of
        // CFListaTab.
        JTA.append("  " + ((Cas.VarSel) VarSF).T1c[i] + "\n");

        if (calculos.cas.CFValor == 1) {
            if (calculos.cas.CFPaso == 2) {
                calculos.cas.CFFil.Agrega(((Cas.VarSel) VarSF).T1c[i]);
            }
            if (calculos.cas.CFPaso == 3) {
                calculos.cas.CFFil.Modifica(((Cas.VarSel) VarSF).T1c[i]);
            }
        } else {
            if (calculos.cas.CFPaso == 2) {
                calculos.cas.CFCal.Agrega(((Cas.VarSel) VarSF).T1c[i]);
            }
            if (calculos.cas.CFPaso == 3) {
                calculos.cas.CFCal.Modifica(((Cas.VarSel) VarSF).T1c[i]);
            }
        }

        calculos.cas.CFPaso = 3;
        // CFTexto2 keeps the text without the prompt, so the next step can rebuild from it.
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe: Y/O o bien el" + calculos.cas.SNivNom + "y aceptar\nEn error cambie valor tabla...");
    }
}
