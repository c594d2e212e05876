package fr.pcsoft.wdjava.database.hf.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.TableDefinition;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Dialectes sur une base SQLite fichier faite par le test. Les mots SQL des dialectes sont des chaînes cachées
 * vides : le texte produit n'en garde que les noms, les tailles et les valeurs.
 */
public class SqlDialectTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private File fichier() {
		return new File(dossier.getRoot(), "chitrange_clock.db");
	}

	private <T extends JdbcSqlDialect> T connecte(T dialecte) {
		assertTrue(dialecte.initConnection("jdbc:sqlite:" + fichier().getPath(), "", "", "", ""));
		assertTrue(dialecte.execute("CREATE TABLE jeux (jr1 TEXT, dur1 INTEGER)", null));
		assertTrue(dialecte.execute("INSERT INTO jeux (jr1, dur1) VALUES (?, ?), (?, ?)", new Object[] {"Ali", 60, "Carl", 90}));
		return dialecte;
	}

	private static TableDefinition jeux(JdbcAccess dialecte) {
		TableDefinition table = new TableDefinition("jeux", dialecte);
		ColumnDefinition jr1 = new ColumnDefinition("jr1", 2, 50);
		jr1.setDefaultValue("l'as");
		jr1.setKeyType(2);
		ColumnDefinition dur1 = new ColumnDefinition("dur1", 5, 4);
		dur1.setDefaultValue(0);
		table.getColumns().put("jr1", jr1);
		table.getColumns().put("dur1", dur1);
		return table;
	}

	@Test
	public void ouvreLaBaseEtNoteLErreurDuComptage() {
		ExtendedSqlDialect dialecte = connecte(new ExtendedSqlDialect());
		assertTrue(fichier().exists());
		TableDefinition table = jeux(dialecte);

		// le texte du comptage est fait de chaînes cachées vides : la requête échoue
		assertEquals(-1, dialecte.countRows(table, table.getColumns().get("jr1")));
		assertTrue(dialecte.sqlErrorMsg, dialecte.sqlErrorMsg.contains("jr1jeux"));
		// erreur inconnue du dialecte (SQLITE_ERROR)
		assertEquals(99, dialecte.getMaxIdentifierLength());

		assertFalse(new ExtendedSqlDialect().initConnection("jdbc:absent:x", "", "", "", ""));
	}

	@Test
	public void ecritLesColonnesDeLaTable() {
		ExtendedSqlDialect dialecte = new ExtendedSqlDialect();
		TableDefinition table = jeux(dialecte);
		assertEquals("jr1 50'l''as'", dialecte.buildColumnDefinition(table, table.getColumns().get("jr1")));
		assertEquals("dur1 0", dialecte.buildColumnDefinition(table, table.getColumns().get("dur1")));
		// un texte long ne prend pas de valeur par défaut
		ColumnDefinition memo = new ColumnDefinition("memo", 2, 300);
		memo.setDefaultValue("x");
		assertEquals("memo ", dialecte.buildColumnDefinition(table, memo));
	}
}
