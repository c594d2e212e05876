package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.SqlDialect;

/**
 * Analyseur des requêtes d'une connexion JDBC, selon son dialecte.
 */
public class JdbcSqlParser implements SqlParser {

	private final SqlDialect dialecte;

	public JdbcSqlParser(SqlDialect dialecte) {
		this.dialecte = dialecte;
	}
}
