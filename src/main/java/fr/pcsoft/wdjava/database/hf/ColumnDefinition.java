package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description d'une colonne SQL : nom, type (code de type HF), taille, valeur par défaut et clé.
 * Une clé composée n'est pas une colonne stockée : elle est faite de ses composantes.
 */
public class ColumnDefinition {

	private final String m_nom;
	private final int m_type;
	private final int m_taille;
	private Object m_valeurDefaut;
	private boolean m_defautIgnore;
	private boolean m_nonNull;
	private boolean m_autoIncrement;
	private boolean m_clePrimaire;
	private boolean m_cleUnique;
	// FR : 0 si la colonne n'est pas une clé
	private int m_typeCle;
	private final Map<String, ColumnDefinition> m_composantes = new LinkedHashMap<String, ColumnDefinition>();

	public ColumnDefinition(String nom, int type, int taille) {
		m_nom = nom;
		m_type = type;
		m_taille = taille;
	}

	/**
	 * Nom de la colonne, protégé par le dialecte quand il est demandé et donné.
	 */
	public String getSqlName(boolean protege, SqlDialect dialecte) {
		return protege && dialecte != null ? dialecte.quoteIdentifier(m_nom) : m_nom;
	}

	public int getType() {
		return m_type;
	}

	public int getSize() {
		return m_taille;
	}

	public Object getDefaultValue() {
		return m_valeurDefaut;
	}

	public void setDefaultValue(Object valeur) {
		m_valeurDefaut = valeur;
	}

	public boolean isDefaultIgnored() {
		return m_defautIgnore;
	}

	public void setDefaultIgnored(boolean ignore) {
		m_defautIgnore = ignore;
	}

	public boolean isNotNull() {
		return m_nonNull;
	}

	public void setNotNull(boolean nonNull) {
		m_nonNull = nonNull;
	}

	public boolean isAutoIncrement() {
		return m_autoIncrement;
	}

	public void setAutoIncrement(boolean autoIncrement) {
		m_autoIncrement = autoIncrement;
	}

	public boolean isPrimaryKey() {
		return m_clePrimaire;
	}

	public void setPrimaryKey(boolean clePrimaire) {
		m_clePrimaire = clePrimaire;
	}

	public boolean isUniqueKey() {
		return m_cleUnique;
	}

	public void setUniqueKey(boolean cleUnique) {
		m_cleUnique = cleUnique;
	}

	public int getKeyType() {
		return m_typeCle;
	}

	public void setKeyType(int typeCle) {
		m_typeCle = typeCle;
	}

	public boolean isKey() {
		return m_typeCle != 0;
	}

	public boolean isCompositeKey() {
		return !m_composantes.isEmpty();
	}

	public Map<String, ColumnDefinition> getComponents() {
		return m_composantes;
	}
}
