/*
 * Checks that the program starts from main with a dictionary path, that loading a dictionary skips
 * and reports a bad line while keeping the rest, that a missing file is refused, and which pairs
 * of field types ComparaTipo accepts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/** Start, dictionary and field types. */
public class CasTest {
    @After
    public void cierra() {
        Ui.cierraTodo();
    }

    @Test
    public void arrancaConElDiccionarioYListaSusCampos() {
        Cas.main(new String[] {"datos/ejemplo.dic"});
        Cas C = null;
        // main returns before the window shows, so the loop pumps the event thread up to 500 times
        // until a showing Cas frame appears.
        for (int i = 0; (C == null) && (i < 500); i++) {
            Ui.haz(() -> { });
            for (final Frame F : Frame.getFrames()) {
                if ((F.getClass() == Cas.class) && F.isShowing()) {
                    C = (Cas) F;
                }
            }
        }
        // Fields are listed in dictionary order.
        assertEquals(Arrays.asList("FOLIO", "CUARTOS", "INGRESO", "HORAVISITA", "TIPOVIV", "NOMBRE", "SEXO", "EDAD", "CAMBIOPESO", "SALDO", "FECNAC", "OBSERV"), Collections.list(C.Campos.elements()).stream().map(V -> V.NomVar).toList());
        assertEquals("[Vivienda, Persona]", C.Niveles.toString());
        assertEquals(C.Campos.size(), C.MDTC.getRowCount());
        assertEquals(C.Campos.size(), C.MDTE.getRowCount());
    }

    @Test
    public void unaLineaMalaSeReportaYLasDemasCargan() throws Exception {
        final File F = File.createTempFile("malo", ".dic");
        F.deleteOnExit();
        Files.writeString(F.toPath(), "# prueba\nN|Vivienda\nA|1|2\nB|x|3\nC|5|4|1 uno,2 dos\n");
        final Ui.CasPrueba C = Ui.edt(Ui.CasPrueba::new);
        assertTrue(C.LeeDiccionario(F));
        assertEquals("[A, C]", Collections.list(C.Campos.elements()).toString());
        assertEquals(1, C.Errores.size());
        assertTrue(C.UltimoError(), C.UltimoError().startsWith("Error 1: Diccionario " + F.getName() + ", linea 4 "));
        // C, which carries a list of coded values, loads as a VarSel.
        assertTrue(C.Campos.get(1) instanceof Cas.VarSel);

        // An unreadable path returns false and records an error.
        assertFalse(C.LeeDiccionario(new File("no/existe.dic")));
        assertTrue(C.UltimoError(), C.UltimoError().contains("NO se pudo leer"));
    }

    @Test
    public void comparaTipoJuntaNumericosYTextos() {
        final Cas C = Ui.edt(Cas::new);
        // T, TX, may T stand on the right of TX
        final int[][] Casos = {{1, 4, 1}, {3, 2, 1}, {5, 8, 1}, {8, 5, 1}, {6, 6, 1}, {7, 7, 1}, {9, 9, 1}, {5, 1, 0}, {1, 5, 0}, {6, 1, 0}, {1, 6, 0}, {9, 1, 0}, {7, 6, 0}, {8, 9, 0}};
        for (final int[] K : Casos) {
            // The triple's text is the failure message, so a failing case names itself.
            assertEquals(Arrays.toString(K), K[2] == 1, C.ComparaTipo(K[0], K[1]));
        }
        assertEquals("Fecha", C.SacarTipo(6));
    }
}
