package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.SqlDialect;

/**
 * Analyseur des requêtes d'une connexion JDBC, selon son dialecte.
 */
public class JdbcSqlParser implements SqlParser {

	private final SqlDialect m_dialecte;

	public JdbcSqlParser(SqlDialect dialecte) {
		m_dialecte = dialecte;
	}
}
