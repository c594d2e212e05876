package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.jdbc.JdbcAccess;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description d'une table SQL : son nom, ses colonnes dans l'ordre de leur ajout, et le dialecte qui écrit ses valeurs.
 */
public class TableDefinition {

	private final String nom;
	private final JdbcAccess convertisseur;
	private final Map<String, ColumnDefinition> colonnes = new LinkedHashMap<String, ColumnDefinition>();

	public TableDefinition(String nom, JdbcAccess convertisseur) {
		this.nom = nom;
		this.convertisseur = convertisseur;
	}

	/**
	 * Nom de la table, protégé par le dialecte quand il est demandé et donné.
	 */
	public String getSqlName(boolean protege, SqlDialect dialecte) {
		return protege && dialecte != null ? dialecte.quoteIdentifier(nom) : nom;
	}

	public Map<String, ColumnDefinition> getColumns() {
		return colonnes;
	}

	public boolean hasPrimaryKey() {
		for (ColumnDefinition colonne : colonnes.values()) {
			if (colonne.isPrimaryKey()) {
				return true;
			}
		}
		return false;
	}

	public JdbcAccess getSqlConverter() {
		return convertisseur;
	}
}
