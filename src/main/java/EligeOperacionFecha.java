/*
 * Records the date operation chosen in a radio group for a calculation shared through
 * calculos.cas. It is accepted at step 1, after the first operand, or at step 2, to replace an
 * operation. The button becomes CFOpFec 1 to 6, and its wording is shown in the text area. CFCal
 * receives a numeric code derived from CFOpFec rather than a symbol. CFOpFec stays set so that
 * EligeCampoFecha can check that the second operand has a matching type.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

class EligeOperacionFecha implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final JRadioButton ComSD;
    private final JRadioButton ComSM;
    private final JRadioButton ComSA;
    private final JRadioButton ComRD;
    private final JRadioButton ComRM;
    private final JRadioButton ComRA;
    private final JList JLisVar;
    private final JTextArea JTA;

    EligeOperacionFecha(final Cas.MetodoCalculos calculos, final JRadioButton comSD, final JRadioButton comSM, final JRadioButton comSA, final JRadioButton comRD, final JRadioButton comRM, final JRadioButton comRA, final JList jLisVar, final JTextArea jTA) {
        this.calculos = calculos;
        ComSD = comSD;
        ComSM = comSM;
        ComSA = comSA;
        ComRD = comRD;
        ComRM = comRM;
        ComRA = comRA;
        JLisVar = jLisVar;
        JTA = jTA;
    }

    public void actionPerformed(final ActionEvent e) {
        // A date operation must follow the first operand (step 1), or replace the one just given
        // (step 2).
        if ((calculos.cas.CFPaso != 1) && (calculos.cas.CFPaso != 2)) {
            calculos.cas.Error(7, "Se debe dar una constante o seleccionar una variable", "Los calculos se especifican en un orden", null);
            return;
        }

        // CFOpFec is reset, then each selected button overwrites it: ComSD 1, ComSM 2, ComSA 3,
        // ComRD 4, ComRM 5, ComRA 6.
        calculos.cas.CFOpFec = 0;
        if (ComSD.isSelected()) {
            calculos.cas.CFOpFec = 1;
        }
        if (ComSM.isSelected()) {
            calculos.cas.CFOpFec = 2;
        }
        if (ComSA.isSelected()) {
            calculos.cas.CFOpFec = 3;
        }
        if (ComRD.isSelected()) {
            calculos.cas.CFOpFec = 4;
        }
        if (ComRM.isSelected()) {
            calculos.cas.CFOpFec = 5;
        }
        if (ComRA.isSelected()) {
            calculos.cas.CFOpFec = 6;
        }

        // Clears the field list so a field chosen earlier is not left selected under the new
        // operation.
        JLisVar.clearSelection();
        // Unreachable after the step check above; CFTexto1 is used as it stands.
        if (calculos.cas.CFPaso == 3) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        // At step 2 CFTexto1 still holds the text before the earlier operation, so that
        // operation's line is replaced.
        JTA.setText(calculos.cas.CFTexto1);
        if (calculos.cas.CFOpFec == 1) {
            JTA.append("  sumar dias \n");
        }
        if (calculos.cas.CFOpFec == 2) {
            JTA.append("  sumar meses\n");
        }
        if (calculos.cas.CFOpFec == 3) {
            JTA.append("  sumar años\n");
        }
        if (calculos.cas.CFOpFec == 4) {
            JTA.append("  restar, obtener dias\n");
        }
        if (calculos.cas.CFOpFec == 5) {
            JTA.append("  restar, obtener meses\n");
        }
        if (calculos.cas.CFOpFec == 6) {
            JTA.append("  restar, obtener años\n");
        }

        // 5 for adding to a date, 6 for subtracting two dates
        final int k = ((calculos.cas.CFOpFec - 1) / 3) + 5;
        // Integer division groups the codes: CFOpFec 2 gives (1/3)+5 = 5, and CFOpFec 4 gives
        // (3/3)+5 = 6.
        if (calculos.cas.CFPaso == 1) {
            calculos.cas.CFCal.Agrega(k);
        }
        // Step 2 replaces the operation just given.
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFCal.Modifica(k);
        }
        // Step 2 now means the operation is set; CFTexto2 keeps the text without the prompt
        // appended next.
        calculos.cas.CFPaso = 2;
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe: Contante/Campo\nEn error cambie operacion");
    }
}
