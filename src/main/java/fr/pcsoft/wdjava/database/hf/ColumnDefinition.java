package fr.pcsoft.wdjava.database.hf;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description d'une colonne SQL : nom, type (code de type HF), taille, valeur par défaut et clé.
 * Une clé composée n'est pas une colonne stockée : elle est faite de ses composantes.
 */
public class ColumnDefinition {

	private final String nom;
	private final int type;
	private final int taille;
	private Object valeurDefaut;
	private boolean defautIgnore;
	private boolean nonNull;
	private boolean autoIncrement;
	private boolean clePrimaire;
	private boolean cleUnique;
	// FR : 0 si la colonne n'est pas une clé
	private int typeCle;
	private final Map<String, ColumnDefinition> composantes = new LinkedHashMap<String, ColumnDefinition>();

	public ColumnDefinition(String nom, int type, int taille) {
		this.nom = nom;
		this.type = type;
		this.taille = taille;
	}

	/**
	 * Nom de la colonne, protégé par le dialecte quand il est demandé et donné.
	 */
	public String getSqlName(boolean protege, SqlDialect dialecte) {
		return protege && dialecte != null ? dialecte.quoteIdentifier(nom) : nom;
	}

	public int getType() {
		return type;
	}

	public int getSize() {
		return taille;
	}

	public Object getDefaultValue() {
		return valeurDefaut;
	}

	public void setDefaultValue(Object valeur) {
		valeurDefaut = valeur;
	}

	public boolean isDefaultIgnored() {
		return defautIgnore;
	}

	public void setDefaultIgnored(boolean ignore) {
		defautIgnore = ignore;
	}

	public boolean isNotNull() {
		return nonNull;
	}

	public void setNotNull(boolean nonNull) {
		this.nonNull = nonNull;
	}

	public boolean isAutoIncrement() {
		return autoIncrement;
	}

	public void setAutoIncrement(boolean autoIncrement) {
		this.autoIncrement = autoIncrement;
	}

	public boolean isPrimaryKey() {
		return clePrimaire;
	}

	public void setPrimaryKey(boolean clePrimaire) {
		this.clePrimaire = clePrimaire;
	}

	public boolean isUniqueKey() {
		return cleUnique;
	}

	public void setUniqueKey(boolean cleUnique) {
		this.cleUnique = cleUnique;
	}

	public int getKeyType() {
		return typeCle;
	}

	public void setKeyType(int typeCle) {
		this.typeCle = typeCle;
	}

	public boolean isKey() {
		return typeCle != 0;
	}

	public boolean isCompositeKey() {
		return !composantes.isEmpty();
	}

	public Map<String, ColumnDefinition> getComponents() {
		return composantes;
	}
}
