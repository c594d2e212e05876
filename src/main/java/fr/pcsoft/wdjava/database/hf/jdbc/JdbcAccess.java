package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.database.hf.ColumnDefinition;
import fr.pcsoft.wdjava.database.hf.IndexBuilder;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDefinition;
import fr.pcsoft.wdjava.database.hf.requete.parsing.SqlParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Accès à une base par une connexion JDBC ; chaque dialecte y ajoute le SQL qui lui est propre.
 */
public abstract class JdbcAccess implements SqlDialect {

	protected Connection connection;
	// FR : dernière erreur SQL : code du pilote et message
	protected int sqlErrorCode;
	protected String sqlErrorMsg;

	/**
	 * Ouvre la connexion à l'URL JDBC donnée.
	 */
	public boolean initConnection(String url, String utilisateur, String motDePasse, String base, String options) {
		try {
			connection = DriverManager.getConnection(url, utilisateur, motDePasse);
			return true;
		} catch (SQLException e) {
			sqlErrorCode = e.getErrorCode();
			sqlErrorMsg = e.getLocalizedMessage();
			return false;
		}
	}

	/**
	 * Exécute une requête dont les valeurs sont passées en paramètres.
	 */
	public boolean execute(String requete, Object[] parametres) {
		try (PreparedStatement instruction = connection.prepareStatement(requete)) {
			for (int i = 0; parametres != null && i < parametres.length; i++) {
				instruction.setObject(i + 1, parametres[i]);
			}
			instruction.execute();
			return true;
		} catch (SQLException e) {
			sqlErrorCode = e.getErrorCode();
			sqlErrorMsg = e.getLocalizedMessage();
			return false;
		}
	}

	/**
	 * Nom SQL d'un type : la base n'en connaît aucun, les dialectes donnent les leurs.
	 */
	public String typeName(int type) {
		return null;
	}

	public boolean buildFragmentCheck(String fragment, int longueur) {
		return !fragment.equals("");
	}

	/**
	 * Caractère qui entoure les identifiants dans la base connectée.
	 */
	public String getQuoteCharacter() {
		try {
			return connection == null ? "" : connection.getMetaData().getIdentifierQuoteString();
		} catch (SQLException e) {
			return "";
		}
	}

	/**
	 * Requête associée à une colonne : la création de son index pour une colonne clé.
	 */
	public String buildAssociatedStatement(TableDefinition table, ColumnDefinition colonne) {
		return colonne.isKey() ? IndexBuilder.buildCreateIndex(table, colonne) : null;
	}

	/**
	 * Valeur écrite en littéral SQL (valeur par défaut d'une colonne) : un nombre tel quel, un texte entre apostrophes.
	 */
	public String formatValue(ColumnDefinition colonne, Object valeur, int option) {
		if (valeur instanceof Number) {
			return valeur.toString();
		}
		return "'" + valeur.toString().replace("'", "''") + "'";
	}

	/**
	 * Code d'erreur d'une erreur SQL : celui du pilote, sauf dialecte qui le traduit.
	 */
	protected int mapErrorCode(SQLException e) {
		return e.getErrorCode();
	}

	public Object convertValue(Object valeur, int type) {
		return valeur;
	}

	public boolean supportsBatch() {
		return true;
	}

	public String buildKeyClause(TableDefinition table) {
		return "";
	}

	protected abstract Object readTimestamp(ColumnDefinition colonne, ResultSet resultat, int indice) throws SQLException;

	public abstract String buildForeignKeyRef(String table, String colonne);

	public abstract String buildCreateIndex(String nomIndex, String table, String colonnes, String options, int nombre);

	public abstract String buildCreateIndexWithSize(String nomIndex, String table, String colonnes, String options,
			long taille, long nombre, String version, boolean stocke);

	public abstract String getSqlSuffix();

	public abstract boolean isReadOnly();

	public abstract boolean isAutoIncrement(TableDefinition table, ColumnDefinition colonne);

	public abstract String[] buildCreateStatements(TableDefinition table);

	public abstract SqlParser createParser();

	public abstract String buildColumnDefinition(TableDefinition table, ColumnDefinition colonne);

	public abstract Object getNullValue();

	public abstract boolean isCaseSensitive();

	public abstract long countRows(TableDefinition table, ColumnDefinition colonne);

	public abstract int getLastErrorCode();
}
