/*
 * Handles Aceptar of the filter and condition dialog. It closes the dialog and sets BAceptar only
 * when the definition has reached step 3 and, for a filter, a level has been chosen.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class AceptaCondicion implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final String[] LetErr;
    private final JDialog JD;

    AceptaCondicion(final Cas.MetodoCalculos calculos, final String[] letErr, final JDialog jD) {
        this.calculos = calculos;
        LetErr = letErr;
        JD = jD;
    }

    public void actionPerformed(final ActionEvent e) {
        if (calculos.cas.CFPaso != 3) {
            // CFPaso starts at 1, so CFPaso - 1 picks from LetErr the message for the step left
            // unfinished.
            calculos.cas.Error(calculos.cas.CFNumE, LetErr[calculos.cas.CFPaso - 1], "No se termino de definir la pregunta", null);
            return;
        }
        if ((calculos.cas.CFValor == 1) && (calculos.cas.CFSub == -1)) {
            calculos.cas.Error(3, "Se pidio un filtro", "NO se selecciono ningun nivel", null);
            return;
        }

        JD.dispose();
        calculos.cas.BAceptar = true;
    }
}
