package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.jdbc.JdbcAccess;

/**
 * Requête de création de l'index d'une colonne clé, écrite par le dialecte de sa table.
 */
public class IndexBuilder {

	public static String buildCreateIndex(TableDefinition table, ColumnDefinition colonne) {
		JdbcAccess dialecte = table.getSqlConverter();
		// FR : un index par colonne, nommé d'après la table et la colonne
		return dialecte.buildCreateIndex(table.getSqlName(false, null) + "_" + colonne.getSqlName(false, null),
				table.getSqlName(true, dialecte), "(" + colonne.getSqlName(true, dialecte) + ")", "", -1);
	}
}
