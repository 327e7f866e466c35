/*
 * Records the arithmetic operator chosen in a radio group into the calculation CFCal shared
 * through calculos.cas. The button maps to CFOpCom 1 to 5, and the matching word is appended to
 * the text built so far while the symbol is stored. The sequence then moves to step 2, where a
 * constant or a field is expected.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class EligeOperacion implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final JRadioButton ComSuma;
    private final JRadioButton ComResta;
    private final JRadioButton ComMult;
    private final JRadioButton ComDiv;
    private final JRadioButton ComExp;
    private final JList JLisVar;
    private final JTextField JTFC;
    private final JTextArea JTA;

    EligeOperacion(final Cas.MetodoCalculos calculos, final JRadioButton comSuma, final JRadioButton comResta, final JRadioButton comMult, final JRadioButton comDiv, final JRadioButton comExp, final JList jLisVar, final JTextField jTFC, final JTextArea jTA) {
        this.calculos = calculos;
        ComSuma = comSuma;
        ComResta = comResta;
        ComMult = comMult;
        ComDiv = comDiv;
        ComExp = comExp;
        JLisVar = jLisVar;
        JTFC = jTFC;
        JTA = jTA;
    }

    public void actionPerformed(final ActionEvent e) {
        // CFOpCom is reset first and each selected button overwrites it: ComSuma 1, ComResta 2,
        // ComMult 3, ComDiv 4, ComExp 5.
        calculos.cas.CFOpCom = 0;
        if (ComSuma.isSelected()) {
            calculos.cas.CFOpCom = 1;
        }
        if (ComResta.isSelected()) {
            calculos.cas.CFOpCom = 2;
        }
        if (ComMult.isSelected()) {
            calculos.cas.CFOpCom = 3;
        }
        if (ComDiv.isSelected()) {
            calculos.cas.CFOpCom = 4;
        }
        if (ComExp.isSelected()) {
            calculos.cas.CFOpCom = 5;
        }

        // Clears the field list and the constant so an operand from before does not stay shown
        // under the new operator.
        JLisVar.clearSelection();
        JTFC.setText(" ");
        // At step 3 an operand was just given, so its text in CFTexto2 becomes the new base; at
        // step 2 the base is kept, which drops the operator word shown before.
        if (calculos.cas.CFPaso == 3) {
            calculos.cas.CFTexto1 = calculos.cas.CFTexto2;
        }
        JTA.setText(calculos.cas.CFTexto1);
        if (calculos.cas.CFOpCom == 1) {
            JTA.append("  sumar\n");
        }
        if (calculos.cas.CFOpCom == 2) {
            JTA.append("  restar\n");
        }
        if (calculos.cas.CFOpCom == 3) {
            JTA.append("  multiplicar\n");
        }
        if (calculos.cas.CFOpCom == 4) {
            JTA.append("  dividir\n");
        }
        if (calculos.cas.CFOpCom == 5) {
            JTA.append("  exponenciacion\n");
        }

        // Let is indexed by CFOpCom - 1, so CFOpCom 5 stores "**".
        final String[] Let = {"+", "-", "*", "/", "**"};
        // Steps 1 and 3 add a new entry and step 2 replaces the last one.
        if ((calculos.cas.CFPaso == 1) || (calculos.cas.CFPaso == 3)) {
            calculos.cas.CFCal.Agrega(Let[calculos.cas.CFOpCom - 1]);
        }
        if (calculos.cas.CFPaso == 2) {
            calculos.cas.CFCal.Modifica(Let[calculos.cas.CFOpCom - 1]);
        }

        calculos.cas.CFPaso = 2;
        // CFTexto2 keeps the text without the prompt, so the next operand rebuilds from it.
        calculos.cas.CFTexto2 = JTA.getText();
        JTA.append("\nDe: Contante/Campo\nEn error cambie operacion");
    }
}
