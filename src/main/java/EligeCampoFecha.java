/*
 * Reacts to picking the second operand of a date calculation from a field list. The pick is
 * accepted only at step 2 or 3 of the sequence kept in calculos.cas, and the field's Tipo must
 * suit the date operation already stored in CFOpFec. The field is then recorded in CFCal and
 * echoed in the text area. CFTexto1 holds the text before the current step and CFTexto2 the text
 * after it, so a repeated pick rebuilds the display from CFTexto1 and replaces the earlier field
 * instead of adding another one.
 */
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class EligeCampoFecha implements ListSelectionListener {
    final Cas.MetodoCalculos calculos;
    private final JList JLisVar;
    private final JTextArea JTA;

    EligeCampoFecha(final Cas.MetodoCalculos calculos, final JList jLisVar, final JTextArea jTA) {
        this.calculos = calculos;
        JLisVar = jLisVar;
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

        // CFOpFec 4 to 6 are the subtracting operations set by EligeOperacionFecha, so they refuse
        // a field with Tipo 4 or lower, and 1 to 3 refuse Tipo 6.
        if ((O.Tipo <= 4) && (calculos.cas.CFOpFec >= 4)) {
            calculos.cas.Error(7, "Se selecciono restar dos fechas", "El segundo campo deber ser tipo fecha", "NO todos los campos son seleccionables");
            JLisVar.clearSelection();
            return;
        }
        if ((O.Tipo == 6) && (calculos.cas.CFOpFec <= 3)) {
            calculos.cas.Error(7, "Se selecciono sumar a una fechas", "El segundo campo deber ser tipo numerico", "NO todos los campos son seleccionables");
            JLisVar.clearSelection();
            return;
        }

        // At step 2 this is the first pick after the operation, so the saved text becomes the new
        // base; at step 3 the base stays and the earlier field's line is dropped.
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
        // CFTexto2 is saved before the prompt is appended, so the next step rebuilds from text
        // without it.
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe aceptar\nEn error cambie campo...");
    }
}
