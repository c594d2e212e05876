package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.jdbc.JdbcAccess;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description d'une table SQL : son nom, ses colonnes dans l'ordre de leur ajout, et le dialecte qui écrit ses valeurs.
 */
public class TableDefinition {

	private final String m_nom;
	private final JdbcAccess m_convertisseur;
	private final Map<String, ColumnDefinition> m_colonnes = new LinkedHashMap<String, ColumnDefinition>();

	public TableDefinition(String nom, JdbcAccess convertisseur) {
		m_nom = nom;
		m_convertisseur = convertisseur;
	}

	/**
	 * Nom de la table, protégé par le dialecte quand il est demandé et donné.
	 */
	public String getSqlName(boolean protege, SqlDialect dialecte) {
		return protege && dialecte != null ? dialecte.quoteIdentifier(m_nom) : m_nom;
	}

	public Map<String, ColumnDefinition> getColumns() {
		return m_colonnes;
	}

	public boolean hasPrimaryKey() {
		for (ColumnDefinition colonne : m_colonnes.values()) {
			if (colonne.isPrimaryKey()) {
				return true;
			}
		}
		return false;
	}

	public JdbcAccess getSqlConverter() {
		return m_convertisseur;
	}
}
