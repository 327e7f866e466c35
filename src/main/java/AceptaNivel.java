/*
 * Handles Aceptar of the level dialog of Acumulado, Conteo, Promedio and Porcentaje: error 6 while
 * CFSub is still the -1 that MetodoCalculos set, otherwise it closes the dialog and sets BAceptar.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

class AceptaNivel implements ActionListener {
    final Cas.MetodoCalculos calculos;
    private final JDialog JD;

    AceptaNivel(final Cas.MetodoCalculos calculos, final JDialog jD) {
        this.calculos = calculos;
        JD = jD;
    }

    public void actionPerformed(final ActionEvent e) {

        if (calculos.cas.CFSub == -1) {
            calculos.cas.Error(6, "Se pidio un calculo", "NO se selecciono ningun nivel", null);
            return;
        }

        JD.dispose();
        calculos.cas.BAceptar = true;
    }
}
