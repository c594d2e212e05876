/*
 * Tests the JDBC SQL dialects against a SQLite file in a temporary folder that JUnit removes after
 * each test. connecte opens the connection, creates the jeux table and inserts two rows. jeux
 * builds a TableDefinition with a key text column that has a quoted default and a numeric column.
 * The tests check error capture and mapping, generated column and index statements, and the
 * conversion of read values.
 */
package fr.pcsoft.wdjava.database.hf.jdbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.TableDefinition;
import java.io.File;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;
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

	/**
	 * Generic so the caller keeps the concrete dialect type. Each step is asserted, so a failed
	 * connection stops the test here.
	 */
	private <T extends JdbcSqlDialect> T connecte(T dialecte) {
		assertTrue(dialecte.initConnection("jdbc:sqlite:" + fichier().getPath(), "", "", "", ""));
		assertTrue(dialecte.execute("CREATE TABLE jeux (jr1 TEXT, dur1 INTEGER)", null));
		// The two-row VALUES list binds its four parameters in order.
		assertTrue(dialecte.execute("INSERT INTO jeux (jr1, dur1) VALUES (?, ?), (?, ?)", new Object[] {"Ali", 60, "Carl", 90}));
		return dialecte;
	}

	private static TableDefinition jeux(JdbcAccess dialecte) {
		TableDefinition table = new TableDefinition("jeux", dialecte);
		// The arguments are name, type code and size. Key type 2 makes the dialect emit an index
		// for this column, as the create statements below show.
		ColumnDefinition jr1 = new ColumnDefinition("jr1", 2, 50);
		// The apostrophe checks quoting: the generated SQL doubles it.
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
		StandardSqlDialect dialecte = connecte(new StandardSqlDialect());
		assertTrue(fichier().exists());
		TableDefinition table = jeux(dialecte);

		// le texte du comptage est fait de chaînes cachées vides : la requête échoue sur la table de 2 lignes
		assertEquals(-1, dialecte.countRows(table, table.getColumns().get("jr1")));
		assertTrue(dialecte.sqlErrorMsg, dialecte.sqlErrorMsg.contains("jr1jeux"));
		assertEquals(1, dialecte.getLastErrorCode()); // SQLITE_ERROR

		// An unknown JDBC URL scheme makes initConnection return false instead of throwing.
		assertFalse(new StandardSqlDialect().initConnection("jdbc:absent:x", "", "", "", ""));
	}

	@Test
	public void traduitLErreurSqlEnCodeDuDialecte() throws Exception {
		StandardSqlDialect standard = connecte(new StandardSqlDialect());
		// The query runs directly on the dialect's connection to obtain a raw SQLException. A
		// query on a missing table must map to 70018.
		try (Statement instruction = standard.connection.createStatement()) {
			instruction.executeQuery("SELECT jr1 FROM absente");
			fail();
		} catch (SQLException e) {
			assertEquals(70018, standard.mapErrorCode(e));
		}

		ExtendedSqlDialect etendu = new ExtendedSqlDialect();
		// The extended dialect opens the same file, where jeux already exists, so it is not
		// created or filled again.
		etendu.initConnection("jdbc:sqlite:" + fichier().getPath(), "", "", "", "");
		TableDefinition table = jeux(etendu);
		assertEquals(-1, etendu.countRows(table, table.getColumns().get("jr1")));
		assertEquals(99, etendu.getLastErrorCode()); // erreur inconnue du dialecte
	}

	@Test
	public void ecritColonnesEtIndexDeLaTable() {
		StandardSqlDialect standard = new StandardSqlDialect();
		TableDefinition table = jeux(standard);
		// The standard dialect writes the name and the quoted default, with no size.
		assertEquals("jr1 'l''as'", standard.buildColumnDefinition(table, table.getColumns().get("jr1")));
		// la table, puis l'index de sa colonne clé
		assertArrayEquals(new String[] {"jeuxjr1 'l''as'dur1 0", "jeux_jr1jeux(jr1)"}, standard.buildCreateStatements(table));

		ExtendedSqlDialect etendu = new ExtendedSqlDialect();
		table = jeux(etendu);
		// The extended dialect also writes the size 50 before the default.
		assertEquals("jr1 50'l''as'", etendu.buildColumnDefinition(table, table.getColumns().get("jr1")));
		// un texte long ne prend pas de valeur par défaut
		ColumnDefinition memo = new ColumnDefinition("memo", 2, 300);
		memo.setDefaultValue("x");
		assertEquals("memo ", etendu.buildColumnDefinition(table, memo));
	}

	@Test
	public void convertitLesDatesLues() {
		StandardSqlDialect standard = new StandardSqlDialect();
		// Type code 11 converts a yyyyMMdd string to java.sql.Date, and type code 2 returns the
		// string unchanged.
		assertEquals(Date.valueOf("2024-01-31"), standard.convertValue("20240131", 11));
		assertEquals("20240131", standard.convertValue("20240131", 2));
	}
}
