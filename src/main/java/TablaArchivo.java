/*
 * A JTable whose tooltip explains the cell under the mouse using the same row of
 * opciones.cas.MDTE. Column 0 holds the field name, column 1 whether the field is included, column
 * 2 the use-table flag and whether it is editable, and column 3 the written length.
 */
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class TablaArchivo extends JTable {
    private static final long serialVersionUID = 1L;
    final Cas.OpcionesFinalesA opciones;

    TablaArchivo(final Cas.OpcionesFinalesA opciones, final TableModel model) {
        super(model);
        this.opciones = opciones;
    }

    @Override
    public String getToolTipText(final MouseEvent e) {
        final Point p = e.getPoint();
        final int TRen = rowAtPoint(p);
        // The view column is converted to the model index, while the row from rowAtPoint is used
        // on MDTE directly.
        final int TCol = convertColumnIndexToModel(columnAtPoint(p));
        // All values are read before the column is checked, so the casts need MDTE to hold a
        // Boolean in columns 1 and 2 and an Integer in column 3.
        final String NomCam = opciones.cas.MDTE.getValueAt(TRen, 0).toString();
        final boolean SeImp = (Boolean) opciones.cas.MDTE.getValueAt(TRen, 1);
        final boolean EdCamTab = opciones.cas.MDTE.isCellEditable(TRen, 2);
        final boolean UsarTab = (Boolean) opciones.cas.MDTE.getValueAt(TRen, 2);
        final int LonE = (Integer) opciones.cas.MDTE.getValueAt(TRen, 3);

        // For a row that is not included, every column but 1 gives the same message, since column
        // 1 is where the click toggles inclusion.
        if (!SeImp && (TCol != 1)) {
            return "El campo: " + NomCam + " NO se pasa a archivo, estos datos NO se usan";
        }

        if (TCol == 0) {
            return "Campo seleccionado: " + NomCam + ", renglon con sus datos de archivo";
        }

        if ((TCol == 1) && SeImp) {
            return NomCam + " SI se incluye en el archivo, de 'clik' para quitar del archivo.";
        }
        if ((TCol == 1) && !SeImp) {
            return NomCam + " NO se incluye en el archivo, de 'clik' para poner en archivo.";
        }

        if ((TCol == 2) && EdCamTab && UsarTab) {
            return "Para el campo \"" + NomCam + "\" se convierte con tabla, de 'clik' para imprimir su valor";
        }
        if ((TCol == 2) && EdCamTab && !UsarTab) {
            return "Para el campo \"" + NomCam + "\" se imprime su valor, de 'clik' para convertir con tabla";
        }
        if ((TCol == 2) && !EdCamTab) {
            return "Esta opcion NO es aplicable al campo \"" + NomCam + "\" por NO tener tabla";
        }

        if (TCol == 3) {
            return "El campo:" + NomCam + " se escribe con una longitud de " + LonE + " si es tipo ASCII";
        }

        // Model columns above 3 get no tooltip.
        return null;
    }
}
