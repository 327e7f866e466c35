/*
 * Handles picking a field from the field list while building a filter or calculation condition.
 * Steps 2 and 3 of the shared CFPaso counter take the field as the second operand, after checks
 * that the first operand allows a field, that the types match and that it is not the same field;
 * steps 4 and 5 take it as a new first operand. The field is echoed, then added at steps 2 and 4
 * or replaced at 3 and 5, in CFFil when CFValor is 1 and otherwise in CFCal, and the step advances
 * to 3 or 5.
 */
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EligeCampoCondicion implements ListSelectionListener {
    final Cas.MetodoCalculos calculos;
    private final JList JLisVar;
    private final String[] LetErr;
    private final Cas.VarSCO VarSF;
    private final JRadioButton ComNada;
    private final JRadioButton ConN;
    private final JTextField JTFC;
    private final JTextArea JTA;

    EligeCampoCondicion(final Cas.MetodoCalculos calculos, final JList jLisVar, final String[] letErr, final Cas.VarSCO varSF, final JRadioButton comNada, final JRadioButton conN, final JTextField jTFC, final JTextArea jTA) {
        this.calculos = calculos;
        JLisVar = jLisVar;
        LetErr = letErr;
        VarSF = varSF;
        ComNada = comNada;
        ConN = conN;
        JTFC = jTFC;
        JTA = jTA;
    }

    public void valueChanged(final ListSelectionEvent e) {
        // Ignores intermediate events while the selection is still being adjusted.
        if (JLisVar.getValueIsAdjusting()) {
            return;
        }

        final Cas.VarSCO O = (Cas.VarSCO) JLisVar.getSelectedValue();
        // clearSelection below fires this listener again with nothing selected; this null check
        // ends that nested call.
        if (O == null) {
            return;
        }

        if ((calculos.cas.CFPaso != 2) && (calculos.cas.CFPaso != 3) && (calculos.cas.CFPaso != 4) && (calculos.cas.CFPaso != 5)) {
            calculos.cas.Error(calculos.cas.CFNumE, LetErr[calculos.cas.CFPaso - 1], calculos.cas.CFLetOrd, null);
            JLisVar.clearSelection();
            return;
        }

        if ((calculos.cas.CFPaso == 2) || (calculos.cas.CFPaso == 3)) {
            // Type code 9 on the first operand admits only a constant as the second operand.
            if (calculos.cas.CFTipoX == 9) {
                calculos.cas.Error(calculos.cas.CFNumE, "El primer campo es " + calculos.cas.SacarTipo(calculos.cas.CFTipoX), " El segundo solo puede ser una constante", null);
                JLisVar.clearSelection();
                return;
            }

            if (!calculos.cas.ComparaTipo(O.Tipo, calculos.cas.CFTipoX)) {
                calculos.cas.Error(calculos.cas.CFNumE, "El primer campo es " + calculos.cas.SacarTipo(calculos.cas.CFTipoX) + " y el segundo es " + calculos.cas.SacarTipo(O.Tipo), "La lista incluye todos los campos", "Algunos NO son posibles como segundo campo");
                JLisVar.clearSelection();
                return;
            }

            // Compares by reference with the field given at construction.
            if (VarSF == O) {
                calculos.cas.Error(calculos.cas.CFNumE, "Se compara con el mismo campo", "La lista incluye todos los campos", "Algunos NO son posibles como segundo campo");
                JLisVar.clearSelection();
                return;
            }
        }

        // After a valid pick the constant text is blanked and the table list cleared, so only this
        // field stands as the operand.
        ComNada.setSelected(true);
        ConN.setSelected(true);
        JTFC.setText(" ");
        calculos.cas.CFListaTab.clearSelection();

        // Steps 2 and 4 take the saved snapshot as base; at 3 and 5 the older base stays, so the
        // replaced field's line is dropped.
        if ((calculos.cas.CFPaso == 2) || (calculos.cas.CFPaso == 4)) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        JTA.setText(calculos.cas.CFTexto1);
        JTA.append("  " + O + "\n");

        if (calculos.cas.CFValor == 1) {
            if ((calculos.cas.CFPaso == 2) || (calculos.cas.CFPaso == 4)) {
                calculos.cas.CFFil.Agrega(O);
            }
            if ((calculos.cas.CFPaso == 3) || (calculos.cas.CFPaso == 5)) {
                calculos.cas.CFFil.Modifica(O);
            }
        } else {
            if ((calculos.cas.CFPaso == 2) || (calculos.cas.CFPaso == 4)) {
                calculos.cas.CFCal.Agrega(O);
            }
            if ((calculos.cas.CFPaso == 3) || (calculos.cas.CFPaso == 5)) {
                calculos.cas.CFCal.Modifica(O);
            }
        }

        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFPaso = 3;
        }
        // A first field at step 4, or its replacement at step 5, becomes the new left side, so its
        // type and name drive the checks that follow, and the operand note is reset.
        if ((calculos.cas.CFPaso == 4) || (calculos.cas.CFPaso == 5)) {
            calculos.cas.CFTipoX = O.Tipo;
            calculos.cas.CFNomVarX = O.NomVar;
            calculos.cas.CFDescCon = ".";
            calculos.cas.CFPaso = 5;
        }

        // The snapshot is saved before the prompt, so the next redraw starts without it.
        calculos.cas.CFTexto2 = JTA.getText();
        if (calculos.cas.CFPaso == 3) {
            JTA.append("\nDe: Y/O o bien el" + calculos.cas.SNivNom + "y aceptar\nEn error cambie campo...");
        }
        if (calculos.cas.CFPaso == 5) {
            JTA.append("\nDe: Condicion a realizar\nEn error cambie campo");
        }
    }
}
