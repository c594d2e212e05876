/*
 * Implements the HF database API by forwarding each operation to a WDHF native session, and every
 * jni call gets the session handle from getHandle as its first argument. The constructor begins
 * the HfOperations connection and initializes the session. dispose releases the cached field and
 * description ids, terminates the session, then commits and closes the connection, after which the
 * instance can't be used. Navigation, search and write methods share a cache of field descriptors
 * keyed by description or navigation id, filled by registerDescriptors or getColumnDescriptors.
 * buildRow and readFieldValue read values by type code and writeRowValues writes them, refetching
 * a descriptor and retrying when a typed call throws IllegalArgumentException. Most wrappers turn
 * an UnsatisfiedLinkError into a WDExceptionJNI through wrapLinkError.
 */
package fr.pcsoft.wdjava.database.hf.storage;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.WDHF;
import fr.pcsoft.wdjava.database.hf.WDHF_Jauge;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.jni.WDExceptionJNI;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Accès natif aux fichiers HF via {@link WDHF}.
 */
public class HFDatabaseImpl implements Externalizable, HFDatabaseApi {
	private static final long serialVersionUID = 1L;
	/**
	 * Connexion associée.
	 */
	private HfOperations connection;
	/** Descripteurs de rubriques par identifiant de description. */
	private transient HashMap descriptorCache = new HashMap();
	/**
	 * Native session behind every operation. The constructor creates and initializes it, copy
	 * gives a copy its own duplicate, and dispose sets it to null, after which getHandle and every
	 * call that goes through it fail.
	 */
	transient private WDHF hf = null;
	/**
	 * Table des chaines decodee au chargement de la classe.
	 */
	private static final String[] encodedStrings = new String[] {
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars("")),
			decodeString(prepareChars("")), decodeString(prepareChars(""))
	};

	public HFDatabaseImpl(HfOperations connection) throws HFException,
			WDExceptionJNI {
		// The connection is begun before the native session exists, and dispose later closes this
		// begin with commit and close.
		this.connection = connection;
		this.connection.begin();
		// The session must be initialized before anything calls getHandle, since every jni wrapper
		// takes its first argument from hf.
		hf = new WDHF();
		hf.init();
	}

	/**
	 * Construit un buffer a partir de l'etat de la navigation ; les valeurs
	 * des rubriques ne sont lues que si withData est vrai.
	 */
	private RowBuffer buildRow(long navigationId, CachedResult[] descriptors,
			boolean withData, boolean ok) throws HFException,
			WDExceptionJNI {
		// The caller evaluates the navigation call as the ok argument before buildRow starts, so
		// the found and out-of-range flags read here describe the position that call reached.
		RowBuffer record = new RowBuffer();
		record.setFound(hf.jniGetHTrouve(getHandle(), navigationId));
		record.setOutOfRange(hf.jniGetHEnDehors(getHandle(), navigationId));
		// When withData is false the descriptors array is not touched here and the buffer's values
		// end up null, which is how the positioning-only methods skip reading fields.
		if (withData) {
			// Each result goes to the slot named by its descriptor's own index rather than by loop
			// position, so descriptors may come in any order. A slot stays null when its
			// descriptor has type 99 or 100, or when no descriptor points at it.
			Object[] res = new Object[descriptors.length];
			for (int i = 0; i < res.length; i++) {
				CachedResult rubInfo = descriptors[i];
				// The field id comes from getOrFetch, given the session and this navigation id,
				// and is then passed to the typed getter the type code selects.
				long descGlobalId = rubInfo.getOrFetch(hf, navigationId);
				try {
					// Type codes map to wrappers: 3 and 9 to Short, 4 and 36 to Byte, 5, 26 and 38
					// to Integer, 6 to Float, 7 and 41 to Double, 17 to BigDecimal, 24, 25 and 27
					// to Long, 28, 29, 30 and 40 to WDChaine over raw bytes, 37 to Boolean, and
					// anything else to String. writeRowValues and readFieldValue use the same
					// mapping, so a change must be made in all three.
					switch (rubInfo.getType()) {
						case 3 :
						case 9 :
							res[rubInfo.getIndex()] = new Short(hf
									.getShort(descGlobalId));
							break;
						case 4 :
						case 36 :
							res[rubInfo.getIndex()] = new Byte(hf
									.getByte(descGlobalId));
							break;
						case 5 :
						case 26 :
						case 38 :
							res[rubInfo.getIndex()] = new Integer(hf
									.getInt(descGlobalId));
							break;
						case 6 :
							res[rubInfo.getIndex()] = new Float(hf
									.getFloat(descGlobalId));
							break;
						case 7 :
						case 41 :
							res[rubInfo.getIndex()] = new Double(hf
									.getDouble(descGlobalId));
							break;
						case 17 :
							// The decimal is parsed from the native string form.
							// NumberFormatException is a subclass of IllegalArgumentException, so
							// an unparsable string goes down the same refetch-and-retry path as a
							// stale descriptor.
							res[rubInfo.getIndex()] = new BigDecimal(hf
									.getString(descGlobalId));
							break;
						case 24 :
						case 25 :
						case 27 :
							res[rubInfo.getIndex()] = new Long(hf
									.getLong(descGlobalId));
							break;
						case 99 :
						case 100 :
							// Types 99 and 100 get no native read. continue moves to the next
							// descriptor and leaves their slot null.
							continue;
						case 28 :
						case 29 :
						case 30 :
						case 40 :
							res[rubInfo.getIndex()] = new WDChaine(hf
									.getBytes(descGlobalId));
							break;
						case 37 :
							res[rubInfo.getIndex()] = new Boolean(hf
									.getBoolean(descGlobalId));
							break;
						default :
							res[rubInfo.getIndex()] = hf.getString(descGlobalId);
					}
				} catch (IllegalArgumentException ie) {
					// description perimee : on la relit et on recommence la rubrique
					rubInfo.fetch(hf, navigationId);
					// With three descriptors, a failure at i = 1 sets i back to 0. The loop
					// increment brings it back to 1, so descriptor 1 is read again with its
					// refetched id. This repeats for as long as the getter keeps throwing
					// IllegalArgumentException.
					i--;
				}
			}
			record.setValues(res);
		} else {
			record.setValues(null);
		}
		// The native call's success flag is stored whether or not values were read.
		record.setResult(ok);
		return record;
	}

	/**
	 * Message d'erreur pour une fonction native introuvable.
	 */
	private String wrapLinkError(String prefix, UnsatisfiedLinkError e1) {
		// The message is built by MessageResources from table entries 88 and 89 together with the
		// caller's prefix. Every wrapper picks that prefix from the same static table.
		String message = MessageResources.getMessage(
				encodedStrings[88], prefix,
				encodedStrings[89]);
		// The link error's own message and its cause are each added on a new line, and only when
		// they are non-null. With a message m and no cause, the result is the resource text, a
		// line break, then m.
		if (e1.getMessage() != null)
			message += "\n" + e1.getMessage();
		if (e1.getCause() != null)
			message += "\n" + e1.getCause();
		return message;
	}

	/**
	 * Dechiffre une chaine de la table par XOR avec une cle cyclique.
	 */
	private static String decodeString(char[] chars) {
		// Works in place on the given array. Each char is XORed with one of five key values chosen
		// by its position modulo 5, so positions 0 and 5 share a key, as do 1 and 6. For position
		// 7, 7 % 5 = 2 selects 39.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0 :
					key = 79;
					break;
				case 1 :
					key = 100;
					break;
				case 2 :
					key = 39;
					break;
				case 3 :
					key = 88;
					break;
				default :
					key = 44;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		// The result is interned, so equal decoded strings share one instance. The input array is
		// left holding the decoded chars.
		return new String(chars).intern();
	}

	private static char[] prepareChars(String s) {
		// Only a one-char string gets an extra XOR with 0x2c here, before decodeString applies its
		// own key. A string of any other length passes through as its plain char array.
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x2c;
		}
		return chars;
	}

	/**
	 * Ecrit les valeurs d'un buffer.
	 */
	private void writeRowValues(long descHandle, RowBuffer item,
			CachedResult[] descriptors) throws HFException,
			WDExceptionJNI {
		// Does nothing when the buffer or its values are null. Otherwise the loop runs once per
		// value and uses descriptors[i] for step i, so the descriptors array cached for descHandle
		// must be at least as long as the values array.
		if (item != null) {
			Object[] obs;
			try {
				obs = item.getValues();
			} catch (IllegalArgumentException e) {
				throw e;
			}
			if (obs != null) {
				Object[] toObjects = item.getValues();
				for (int i = 0; i < toObjects.length; i++) {
					CachedResult rubDesc = descriptors[i];
					// As in buildRow, the value is taken from the slot named by the descriptor's
					// index. A buffer built by buildRow can therefore be written back with the
					// same descriptor array.
					long descGlobalId = rubDesc.getOrFetch(hf, descHandle);
					try {
						// Each value must already be the wrapper its type code expects, or the
						// cast throws ClassCastException. Only type 17 accepts any object, through
						// toString. A null value throws NullPointerException in every case except
						// the default one, which passes null to setString.
						switch (rubDesc.getType()) {
							case 3 :
							case 9 :
								hf.setShort(
										descGlobalId,
												((Short)toObjects[rubDesc
														.getIndex()]).shortValue());
								break;
							case 4 :
							case 36 :
								hf.setByte(
										descGlobalId,
												((Byte)toObjects[rubDesc
														.getIndex()]).byteValue());
								break;
							case 5 :
							case 26 :
							case 38 :
								hf.setInt(
										descGlobalId,
												((Integer)toObjects[rubDesc
														.getIndex()]).intValue());
								break;
							case 6 :
								hf.setFloat(
										descGlobalId,
												((Float)toObjects[rubDesc
														.getIndex()]).floatValue());
								break;
							case 7 :
							case 41 :
								hf.setDouble(
										descGlobalId,
												((Double)toObjects[rubDesc
														.getIndex()]).doubleValue());
								break;
							case 17 :
								hf.setString(
										descGlobalId,
												toObjects[rubDesc.getIndex()]
														.toString());
								break;
							case 24 :
							case 25 :
							case 27 :
								hf.setLong(
										descGlobalId,
												((Long)toObjects[rubDesc
														.getIndex()]).longValue());
								break;
							case 99 :
							case 100 :
								continue;
							case 28 :
							case 29 :
							case 30 :
							case 40 :
								hf.setBytes(
										descGlobalId,
												((WDObjet)toObjects[rubDesc
														.getIndex()])
														.getDonneeBinaire());
								break;
							case 37 :
								hf.setBoolean(
										descGlobalId,
												((Boolean)toObjects[rubDesc
														.getIndex()]).booleanValue());
								break;
							default :
								hf.setString(descGlobalId,
										(String)toObjects[rubDesc.getIndex()]);
						}
					} catch (IllegalArgumentException ie) {
						// description perimee : on la relit et on recommence la rubrique
						rubDesc.fetch(hf, descHandle);
						// Only IllegalArgumentException from a setter leads to a refetch and a
						// second write of the same field. ClassCastException and
						// NullPointerException pass straight to the caller, and fields already
						// written stay written.
						i--;
					}
				}
			}
		}
	}

	/**
	 * @see HFDatabaseApi#getModeForAll(int, int)
	 */
	@Override
	public int getModeForAll(int iMode, int iDefault) throws HFException,
			WDExceptionJNI {
		try {
			// The native mode call is forwarded for all files. An UnsatisfiedLinkError, which the
			// JVM raises when a native method has no loaded implementation, is turned into a
			// checked WDExceptionJNI whose text starts from table entry 127.
			return hf.jniHModeTous(getHandle(), iMode, iDefault);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[127], e));
		}
	}

	/**
	 * @see HFDatabaseApi#verifyIndex(long, long, WDHF_Jauge)
	 */
	@Override
	public int verifyIndex(long iDescriptionRubDefaut, long iPhraseRecherche,
			WDHF_Jauge jauger) throws HFException, WDExceptionJNI {
		try {
			// The gauge object is only handed to the native index check along with the two ids.
			// This class never reads or updates it.
			return hf.jniHVerifieIndex(getHandle(), iDescriptionRubDefaut,
					iPhraseRecherche, jauger);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[121], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getReindexProgress(long, WDHF_Jauge)
	 */
	@Override
	public int getReindexProgress(long descId, WDHF_Jauge jauge)
			throws HFException, WDExceptionJNI {
		try {
			// Same forwarding pattern. The gauge is passed through and the native int is returned
			// unchanged.
			return hf.jniHReindexationEnCours(getHandle(), descId, jauge);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[14], e));
		}
	}

	/**
	 * @see HFDatabaseApi#executeSql(String, String)
	 */
	@Override
	public int executeSql(String requete, String base) throws HFException,
			WDExceptionJNI {
		try {
			// The SQL text and base name reach the native exec call as given, and its int result
			// is returned without any translation.
			return hf.jniSQLExec(getHandle(), requete, base);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[11], e));
		}
	}

	/**
	 * @see HFDatabaseApi#connectSql(String, String, String, String, String,
	 *      String, String)
	 */
	@Override
	public int connectSql(String sDriver, String serveur, String utilisateur,
			String motDePasse, String base, String iMode,
			String requeteDeConnexion) throws HFException,
			WDExceptionJNI {
		try {
			// All seven strings, including the password, go to the native connect call unchanged,
			// with no null or empty check on the Java side.
			return hf.jniSQLConnecte(getHandle(), sDriver, serveur,
					utilisateur, motDePasse, base, iMode, requeteDeConnexion);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[77], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getFieldHandle(long, int, boolean)
	 */
	@Override
	public long getFieldHandle(long navigationId, int index, boolean reload)
			throws HFException, WDExceptionJNI {
		// Returns -1 without any native call when no descriptor array is cached for navigationId.
		CachedResult[] descriptors = (CachedResult[])descriptorCache
				.get(new Long(navigationId));
		long fieldId;
		if (descriptors != null) {
			// index must lie inside the cached array, or ArrayIndexOutOfBoundsException is thrown
			// before any fetch.
			CachedResult rubInfo = descriptors[index];
			// With reload true the descriptor is refetched from the session before its id is read.
			if (reload) {
				rubInfo.fetch(hf, navigationId);
				fieldId = rubInfo.getId();
			} else {
				fieldId = rubInfo.getId();
			}
			// -1 is the value this class treats as no id (closeDescriptors and dispose skip it),
			// so one more fetch is made. With reload false and a cached id of -1, one fetch runs
			// and the new id is returned. If that fetch still leaves -1, -1 is returned.
			if (fieldId == -1) {
				rubInfo.fetch(hf, navigationId);
				fieldId = rubInfo.getId();
			}
		} else {
			fieldId = -1;
		}
		return fieldId;
	}

	/**
	 * @see HFDatabaseApi#moveTableVirtual(long, long, long, int)
	 */
	@Override
	public long moveTableVirtual(long fileName, long vtFile, long rcName,
			int mode) throws HFException, WDExceptionJNI {
		try {
			// The three ids and the mode are forwarded, and the returned long comes straight from
			// the native move.
			return hf.tableVirtualMove(getHandle(), fileName, vtFile, rcName,
					mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[27], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getFieldId(long, String)
	 */
	@Override
	public long getFieldId(long descId, String name) throws HFException,
			WDExceptionJNI {
		try {
			// Resolves a field id by name through the native session. Unlike getFieldHandle, it
			// neither reads nor updates the descriptor cache.
			return hf.jniGetIdRubriqueHF(getHandle(), descId,
					name);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[107], e));
		}
	}

	/**
	 * @see HFDatabaseApi#lookupHandle(java.lang.String)
	 */
	@Override
	public long lookupHandle(String name) throws HFException,
			WDExceptionJNI {
		// Unlike the jni wrappers, this passes no session handle and catches no
		// UnsatisfiedLinkError.
		return hf.lookupHandle(name);
	}

	/**
	 * @see HFDatabaseApi#registerDescriptors(String, CachedResult[])
	 */
	@Override
	public long registerDescriptors(String name, CachedResult[] rubInfos)
			throws HFException, WDExceptionJNI {
		// The array is stored under the id that lookupHandle returns for the name, and that id is
		// returned so the caller can pass it to navigation, read and write methods. The map keeps
		// the caller's array itself, and an id already present has its array replaced.
		long id = hf.lookupHandle(name);
		descriptorCache.put(new Long(id), rubInfos);
		return id;
	}

	/**
	 * @see HFDatabaseApi#getVariable(int)
	 */
	@Override
	public WDObjet getVariable(int index) throws HFException,
			WDExceptionJNI {
		try {
			// Reads an HF variable by index through the session. A missing native becomes
			// WDExceptionJNI built from entry 112.
			return hf.jniGetVariableHF(getHandle(), index);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[112], e));
		}
	}

	/**
	 * @see HFDatabaseApi#setVariable(int, WDObjet)
	 */
	@Override
	public void setVariable(int index, WDObjet value) throws HFException,
			WDExceptionJNI {
		try {
			// Writes the variable through the session, and entry 51 supplies the link-error
			// prefix.
			hf.jniSetVariableHF(getHandle(), index, value);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[51], e));
		}
	}

	/**
	 * @see HFDatabaseApi#fetchAtPosition(long, int, int)
	 */
	@Override
	public RowBuffer fetchAtPosition(long navigationId, int indice,
			int direction) throws HFException, WDExceptionJNI {
		// The position native runs before buildRow and is not wrapped in the link-error handler.
		// Descriptors must be cached for navigationId, because buildRow with withData true
		// dereferences the array.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		return buildRow(navigationId, desc, true, hf.jniHRetourPosition(
				getHandle(), navigationId, indice, direction));
	}

	/**
	 * @see HFDatabaseApi#updateRow(RowBuffer, int, long, int)
	 */
	@Override
	public RowBuffer updateRow(RowBuffer item, int index, long descHandle,
			int mode) throws HFException, WDExceptionJNI {
		// Returns null, with no native call, when the buffer or its values are null.
		if (item != null) {
			Object[] obs;
			try {
				obs = item.getValues();
			} catch (IllegalArgumentException e) {
				throw e;
			}
			if (obs != null) {
				CachedResult[] descriptors = (CachedResult[]) descriptorCache
						.get(new Long(descHandle));
				// Values are pushed into the native record before jniHModifie, so the modification
				// applies what the buffer holds.
				writeRowValues(descHandle, item, descriptors);
				Object[] vals;
				try {
					boolean ok = hf.jniHModifie(getHandle(), descHandle,
							mode);
					// After the modification only the field at index is read back, and the
					// buffer's values are replaced by that one-element array. For a buffer of four
					// values and index 2, the caller gets the same buffer holding only the re-read
					// value of descriptor 2.
					CachedResult rubInfo = descriptors[index];
					if (rubInfo != null) {
						vals = new Object[1];
						// A null descriptor slot at index makes the method return null even though
						// jniHModifie has already run.
						vals[0] = readFieldValue(descHandle, rubInfo);
						item.setResult(ok);
						item.setValues(vals);
						return item;
					} else
						return null;
				} catch (UnsatisfiedLinkError e) {
					// Entry 10 is shared by all four modify methods, so their link-error messages
					// read the same.
					throw new WDExceptionJNI(wrapLinkError(
							encodedStrings[10], e));
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * @see HFDatabaseApi#updateRowWithKey(RowBuffer, int, long, long, int)
	 */
	@Override
	public RowBuffer updateRowWithKey(RowBuffer item, int index,
			long navigationId, long keyId, int mode) throws HFException,
			WDExceptionJNI {
		// Same sequence as updateRow, except that the modify call also names keyId. navigationId
		// serves as the description handle for the cache lookup, the write and the re-read.
		if (item != null) {
			Object[] obs;
			try {
				obs = item.getValues();
			} catch (IllegalArgumentException e) {
				throw e;
			}
			if (obs != null) {
				CachedResult[] descriptors = (CachedResult[]) descriptorCache
						.get(new Long(navigationId));
				writeRowValues(navigationId, item, descriptors);
				Object[] vals;
				try {
					boolean ok = hf.jniHModifie(getHandle(), navigationId,
							keyId, mode);
					CachedResult rubInfo = descriptors[index];
					if (rubInfo != null) {
						vals = new Object[1];
						vals[0] = readFieldValue(navigationId, rubInfo);
						item.setResult(ok);
						item.setValues(vals);
						return item;
					} else
						return null;
				} catch (UnsatisfiedLinkError e) {
					throw new WDExceptionJNI(wrapLinkError(
							encodedStrings[10], e));
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * @see HFDatabaseApi#modifyCurrent(RowBuffer, long, int)
	 */
	@Override
	public boolean modifyCurrent(RowBuffer item, long descHandle, int mode)
			throws HFException, WDExceptionJNI {
		// Unlike updateRow, the buffer keeps its values and only the native flag is returned.
		// false covers both a null buffer or null values, where nothing is written, and a failed
		// modification.
		boolean result = false;
		if (item != null) {
			Object[] obs = item.getValues();
			if (obs != null) {
				CachedResult[] descriptors = (CachedResult[]) descriptorCache
						.get(new Long(descHandle));
				writeRowValues(descHandle, item, descriptors);
				try {
					result = hf.jniHModifie(getHandle(), descHandle, mode);
				} catch (UnsatisfiedLinkError e) {
					throw new WDExceptionJNI(wrapLinkError(
							encodedStrings[10], e));
				}
			}
		}
		return result;
	}

	/**
	 * @see HFDatabaseApi#modifyCurrentWithKey(RowBuffer, long, long, int)
	 */
	@Override
	public boolean modifyCurrentWithKey(RowBuffer item, long descHandle,
			long keyId, int mode) throws HFException, WDExceptionJNI {
		// Same as modifyCurrent with a key id added to the native modify. The descriptors still
		// come from descHandle.
		boolean result = false;
		if (item != null) {
			Object[] obs = item.getValues();
			if (obs != null) {
				CachedResult[] descriptors = (CachedResult[]) descriptorCache
						.get(new Long(descHandle));
				writeRowValues(descHandle, item, descriptors);
				try {
					result = hf.jniHModifie(getHandle(), descHandle, keyId, mode);
				} catch (UnsatisfiedLinkError e) {
					throw new WDExceptionJNI(wrapLinkError(
							encodedStrings[10], e));
				}
			}
		}
		return result;
	}

	/**
	 * @see HFDatabaseApi#fetchFirstOrLast(boolean, long, int, int)
	 */
	@Override
	public RowBuffer fetchFirstOrLast(boolean first,
			long navigationId, int indice, int mode) throws HFException,
			WDExceptionJNI {
		// The descriptor at indice supplies the key field for positioning on the first or last
		// record. The buffer is built without values, so only found, out-of-range and the success
		// flag are set.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		// getOrFetch runs before the positioning call, so the key field id is resolved first.
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		return buildRow(navigationId, desc, false, first ? hf
				.jniHPremier(getHandle(),
						navigationId, descGlobalId, mode) : hf.jniHDernier(
				getHandle(), navigationId, descGlobalId, mode));
	}

	/**
	 * @see HFDatabaseApi#fetchSkip(boolean, long, int, long, int)
	 */
	@Override
	public RowBuffer fetchSkip(boolean next, long navigationId, int indice,
			long count, int mode) throws HFException, WDExceptionJNI {
		// count is passed unchanged to the forward or backward skip. The buffer holds every field
		// value read after the skip.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		return buildRow(navigationId, desc, true, next ? hf
				.jniHAvance(getHandle(),
						navigationId, descGlobalId, count, mode) : hf
				.jniHRecule(getHandle(), navigationId, descGlobalId, count,
						mode));
	}

	/**
	 * @see HFDatabaseApi#readSearchString(boolean, long, int, String, int)
	 */
	@Override
	public RowBuffer readSearchString(boolean first, long navigationId,
			int indice, String value, int search) throws HFException,
			WDExceptionJNI {
		// Reads the first or last record matching value on the indice key and returns it with
		// every field value.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		return buildRow(navigationId, desc, true, first ? hf
				.jniHLitRecherchePremier(getHandle(), navigationId,
						descGlobalId, value, search) : hf
				.jniHLitRechercheDernier(getHandle(), navigationId,
						descGlobalId, value, search));
	}

	/**
	 * @see HFDatabaseApi#readSearchBinary(boolean, long, int, byte[], int)
	 */
	@Override
	public RowBuffer readSearchBinary(boolean first, long navigationId,
			int indice, byte[] value, int mode) throws HFException,
			WDExceptionJNI {
		// Uses the binary search-first and search-last natives and builds the buffer without
		// values, so only the flags and the result are filled.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		return buildRow(navigationId, desc, false, first ? hf
				.jniHRecherchePremierBin(getHandle(), navigationId,
						descGlobalId, value, mode) : hf
				.jniHRechercheDernierBin(getHandle(), navigationId,
						descGlobalId, value, mode));
	}

	/**
	 * Valeur d'une rubrique ; la description est relue si elle est perimee.
	 */
	public Object readFieldValue(long technicalId, CachedResult rubInfo)
			throws HFException, WDExceptionJNI {
		// Uses the descriptor's cached id directly instead of getOrFetch. If the typed getter
		// throws IllegalArgumentException, the catch refetches the descriptor for technicalId and
		// repeats the whole read by recursion, so each further failure adds one stack frame.
		try {
			switch (rubInfo.getType()) {
				case 3 :
				case 9 :
					return new Short(hf.getShort(rubInfo.getId()));
				case 4 :
				case 36 :
					return new Byte(hf.getByte(rubInfo.getId()));
				case 5 :
				case 26 :
				case 38 :
					return new Integer(hf.getInt(rubInfo.getId()));
				case 6 :
					return new Float(hf.getFloat(rubInfo.getId()));
				case 7 :
				case 41 :
					return new Double(hf.getDouble(rubInfo.getId()));
				case 17 :
					// An unparsable decimal string throws NumberFormatException, a subclass of
					// IllegalArgumentException, so it also leads to a refetch and another attempt.
					return new BigDecimal(hf.getString(rubInfo.getId()));
				case 24 :
				case 25 :
				case 27 :
					return new Long(hf.getLong(rubInfo.getId()));
				case 28 :
				case 29 :
				case 30 :
				case 40 :
					return new WDChaine(hf.getBytes(rubInfo.getId()));
				case 99 :
				case 100 :
					// Types 99 and 100 return null without a native read, matching the empty slots
					// buildRow leaves for them.
					return null;
				case 37 :
					return new Boolean(hf.getBoolean(rubInfo.getId()));
				default :
					return hf.getString(rubInfo.getId());
			}
		} catch (IllegalArgumentException ie) {
			rubInfo.fetch(hf, technicalId);
			return readFieldValue(technicalId, rubInfo);
		}
	}

	/**
	 * Le nom de la colonne d'une table
	 * 
	 * @see HFDatabaseApi#getTableColumn(int, String, boolean)
	 */
	@Override
	public String getTableColumn(int iColonne, String sFichierTraite,
			boolean iType) throws HFException, WDExceptionJNI {
		try {
			// Forwards the column index, file name and flag to the native table-column call and
			// returns its string.
			return hf.jniSQLColonneTable(getHandle(), iColonne,
					sFichierTraite, iType);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[39], e));
		}
	}

	/**
	 * @see HFDatabaseApi#listTables(boolean, boolean)
	 */
	@Override
	public String listTables(boolean first, boolean second)
			throws HFException, WDExceptionJNI {
		try {
			// Returns the native table list string as is. Entry 34 names the call when the native
			// is missing.
			return hf.jniSQLListeTables(getHandle(), first, second);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[34], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getLanguageDescription(long, long)
	 */
	@Override
	public String getLanguageDescription(long descHandle, long langId)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards both handles and returns the native string unchanged.
			return hf.jniGetLangueDecrit(getHandle(), descHandle, langId);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[109], e));
		}
	}

	/**
	 * @see HFDatabaseApi#filterByStrings(long, long, String, String, String)
	 */
	@Override
	public String filterByStrings(long descriptionHandle, long rcHandle,
			String minimum, String maximum, String condition) throws HFException,
			WDExceptionJNI {

		try {
			// Both bounds and the condition go to the string-string filter native. filter calls
			// the same native with no field handle and null bounds.
			return hf.jniHFiltreStringString(getHandle(), descriptionHandle,
					rcHandle, minimum, maximum, condition);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[5], e));
		}
	}

	/**
	 * Filtre sans bornes ni rubrique.
	 * 
	 * @see HFDatabaseApi#filter(long, String)
	 */
	@Override
	public String filter(long descriptionHandle, String condition)
			throws HFException, WDExceptionJNI {
		try {
			// Passes 0L as the field handle and null for both bounds. Its link-error text uses
			// entry 35, while filterByStrings, which calls the same native, uses entry 5.
			return hf.jniHFiltreStringString(getHandle(), descriptionHandle,
					0L, null, null, condition);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[35], e));
		}
	}

	/**
	 * @see HFDatabaseApi#filterByStringBinary(long, long, String, byte[],
	 *      String)
	 */
	@Override
	public String filterByStringBinary(long descHandle, long rcHandle,
			String minimum, byte[] maximum, String condition) throws HFException,
			WDExceptionJNI {
		try {
			// A string minimum and a byte-array maximum are passed unchanged to the mixed filter
			// native.
			return hf.jniHFiltreStringBin(getHandle(), descHandle, rcHandle,
					minimum, maximum, condition);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[48], e));
		}
	}

	/**
	 * @see HFDatabaseApi#filterIdenticalBinary(long, long, byte[])
	 */
	@Override
	public String filterIdenticalBinary(long descriptionHandle, long rcHandle,
			byte[] value) throws HFException, WDExceptionJNI {
		try {
			// Filters on one binary value through the identical-binary native, with entry 103 for
			// a missing native.
			return hf.jniHFiltreIdentiqueBin(getHandle(), descriptionHandle,
					rcHandle, value);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[103], e));
		}
	}

	/**
	 * @see HFDatabaseApi#filterBinaryString(long, long, byte[], String, String)
	 */
	@Override
	public String filterBinaryString(long descriptionHandle, long rcHandle,
			byte[] minimum, String maximum, String condition) throws HFException,
			WDExceptionJNI {
		try {
			// Byte-array minimum and string maximum, the reverse order of filterByStringBinary,
			// each with its own native.
			return hf.jniHFiltreBinString(getHandle(), descriptionHandle,
					rcHandle, minimum, maximum, condition);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[13], e));
		}
	}

	/**
	 * @see HFDatabaseApi#filterBinaryBinary(long, long, byte[], byte[], String)
	 */
	@Override
	public String filterBinaryBinary(long descriptionHandle, long rcHandle,
			byte[] minimum, byte[] maximum, String condition) throws HFException,
			WDExceptionJNI {
		try {
			// Both bounds are byte arrays here. The condition string is forwarded as given.
			return hf.jniHFiltreBinBin(getHandle(), descriptionHandle, rcHandle,
					minimum, maximum, condition);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[98], e));
		}
	}

	/**
	 * @see HFDatabaseApi#filterStartsWith(long, long, String[])
	 */
	@Override
	public String filterStartsWith(long descriptionHandle, long rcHandle,
			String[] values) throws HFException, WDExceptionJNI {
		try {
			// The whole values array is handed to the starts-with filter native in one call.
			return hf.jniHFiltreCommencePar(getHandle(), descriptionHandle,
					rcHandle, values);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[132], e));
		}
	}

	/**
	 * @see HFDatabaseApi#listFields(long, String, String, int)
	 */
	@Override
	public String listFields(long descriptionHandle, String rcName,
			String subfile, int mode) throws HFException, WDExceptionJNI {
		try {
			// Forwards the description handle, names and mode, and returns the native field list
			// string.
			return hf.jniHListeRubrique(getHandle(), descriptionHandle,
					rcName, subfile, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[79], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getColumn(String, boolean)
	 */
	@Override
	public String getColumn(String s, boolean b) throws HFException, WDExceptionJNI {
		try {
			// Passes both arguments straight to the SQL column native. Entry 139 is the link-error
			// prefix.
			return hf.jniSQLColonne(getHandle(), s,b);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[139], e));
		}
	}

	/**
	 * Duplique l'acces avec un cache de descripteurs vide ; retourne this si
	 * le clonage n'est pas supporte.
	 */
	@Override
	public HFDatabaseApi copy() {
		// Object.clone makes a shallow copy, so the duplicate shares the connection object with
		// this instance. It gets its own empty descriptor cache and, when hf is set, its own
		// duplicated session.
		try {
			HFDatabaseImpl inst = (HFDatabaseImpl) this.clone();
			// Because the cache is not shared, descriptors must be registered again on the copy
			// before any navigation or write call on it.
			inst.descriptorCache = new HashMap();
			// When hf is null, as after dispose, the copy keeps the null session it inherited from
			// clone.
			if (hf != null) {
				inst.hf = (WDHF)hf.duplicate();
			}
			return inst;
		} catch (HFException e) {
			// An HFException or WDExceptionJNI raised during the copy is reported to the matching
			// error manager and null is returned, so callers must check for null.
			WDErreurManager.handleError(e);
			return null;
		} catch (WDExceptionJNI e) {
			WDHF_Manager.handleError(e, this);
			return null;
		} catch (CloneNotSupportedException e) {
			DebugLog.logError(encodedStrings[61], e);
			// On CloneNotSupportedException the failure is logged and this same instance is
			// returned. The caller then shares the cache and session with the original instead of
			// getting a separate copy.
			return this;
		}
	}

	/**
	 * @see HFDatabaseApi#declareExternalCS(String, String, long)
	 */
	@Override
	public byte[] declareExternalCS(String sFichier, String exportHFX,
			long idGrap) throws HFException, WDExceptionJNI {
		try {
			// Returns the native byte array for the external declaration unchanged.
			return hf.jniHDeclareExterneCS(getHandle(), sFichier, exportHFX,
					idGrap);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[92], e));
		}

	}

	/**
	 * @see HFDatabaseApi#declareExternalClassic(String, String, String)
	 */
	@Override
	public byte[] declareExternalClassic(String fileName, String codeBase,
			String schema) throws HFException, WDExceptionJNI {
		try {
			// Forwards the file name, code base and schema and returns the native bytes as is.
			return hf.jniHDeclareExterneClassic(getHandle(), fileName,
					codeBase, schema);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[36], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getVersion(long)
	 */
	@Override
	public int getVersion(long descHandle) throws HFException, WDExceptionJNI {
		try {
			// Returns the native version number for the description. Entry 15 names the call on a
			// link error.
			return hf.jniHVersion(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[15], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getMode(long, int, int)
	 */
	@Override
	public int getMode(long mode, int mode1, int mode2) throws HFException,
			WDExceptionJNI {
		try {
			// All three mode values are forwarded and the native int is returned.
			return hf.jniHMode(getHandle(), mode, mode1, mode2);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[60], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getCurrentPosition(long, long, int)
	 */
	@Override
	public int getCurrentPosition(long ident, long mode, int etat)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the identifier, mode and state, and returns the native position value.
			return hf.jniHPositionCourante(getHandle(), ident, mode, etat);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[47], e));
		}
	}

	/**
	 * Construit la valeur d'une cle
	 * 
	 * @see HFDatabaseApi#buildKeyValue(long, long, String[])
	 */
	@Override
	public WDChaine buildKeyValue(long kCle, long rcRubKey,
			String[] values) throws HFException, WDExceptionJNI {
		try {
			// The native key result is wrapped in a new WDChaine before being returned.
			return new WDChaine(hf.jniHConstruitValCle(getHandle(), kCle,
					rcRubKey, values));
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[38], e));
		}
	}

	/**
	 * @see HFDatabaseApi#addRow(RowBuffer, int, long, int)
	 */
	@Override
	public RowBuffer addRow(RowBuffer item, int index, long descHandle, int mode)
			throws HFException, WDExceptionJNI {
		// Mirrors updateRow, with jniHAjoute in place of the modify call: values are written, the
		// record is added, and only the field at index is read back into the buffer.
		if (item != null) {
			Object[] obs;
			try {
				obs = item.getValues();
			} catch (IllegalArgumentException e) {
				throw e;
			}
			if (obs != null) {
				CachedResult[] descriptors = (CachedResult[]) descriptorCache
						.get(new Long(descHandle));
				writeRowValues(descHandle, item, descriptors);
				Object[] vals;
				try {
					boolean ok = hf.jniHAjoute(getHandle(), descHandle,
							mode);
					CachedResult rubInfo = descriptors[index];
					// As in updateRow, a null descriptor at index yields null after the add has
					// already run.
					if (rubInfo != null) {
						vals = new Object[1];
						vals[0] = readFieldValue(descHandle, rubInfo);
						item.setResult(ok);
						item.setValues(vals);
						return item;
					} else
						return null;
				} catch (UnsatisfiedLinkError e) {
					// Entry 97 is shared with addCurrent.
					throw new WDExceptionJNI(wrapLinkError(
							encodedStrings[97], e));
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * @see HFDatabaseApi#readNeighbour(boolean, long, int, int)
	 */
	@Override
	public RowBuffer readNeighbour(boolean direction, long navigationId,
			int indice, int iNav) throws HFException, WDExceptionJNI {
		// direction true reads the next record and false the previous one, on the key given by
		// indice. The buffer carries every field value.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		return buildRow(navigationId, desc, true, direction ? hf
				.jniHLitSuivant(getHandle(), navigationId, descGlobalId,
						iNav) : hf.jniHLitPrecedent(getHandle(), navigationId,
				descGlobalId, iNav));
	}

	/**
	 * @see HFDatabaseApi#searchString(boolean, long, int, String, int)
	 */
	@Override
	public RowBuffer searchString(boolean first, long navigationId, int indice,
			String value, int search) throws HFException, WDExceptionJNI {
		// Searches without reading field values: buildRow gets withData false, so the buffer holds
		// only the flags and the result.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		return buildRow(navigationId, desc, false, first ? hf
				.jniHRecherchePremier(getHandle(), navigationId, descGlobalId,
						value, search) : hf.jniHRechercheDernier(getHandle(),
				navigationId, descGlobalId, value, search));
	}

	/**
	 * @see HFDatabaseApi#searchBinary(boolean, long, int, byte[], int)
	 */
	@Override
	public RowBuffer searchBinary(boolean first, long navigationId, int indice,
			byte[] bin, int mode) throws HFException, WDExceptionJNI {
		// Calls the read-search binary natives and builds the buffer with every field value, the
		// opposite choice from readSearchBinary.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		return buildRow(navigationId, desc, true, first ? hf
				.jniHLitRecherchePremierBin(getHandle(), navigationId,
						descGlobalId, bin, mode) : hf.jniHLitRechercheDernierBin(
				getHandle(), navigationId, descGlobalId, bin, mode));
	}

	/**
	 * @see HFDatabaseApi#getErrorInfo(int)
	 */
	@Override
	public String getErrorInfo(int iErreurHF) throws HFException,
			WDExceptionJNI {
		try {
			// Returns the native description of the given HF error code.
			return hf.jniHErreurInfo(getHandle(), iErreurHF);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[76], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getFilePropertyString(long, int)
	 */
	@Override
	public String getFilePropertyString(long descriptionHandle, int iProfils)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the description handle and property selector and returns the string
			// property.
			return hf.jniGetPropFichierString(getHandle(), descriptionHandle,
					iProfils);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[57], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getDebugInfo(long, int, String)
	 */
	@Override
	public String getDebugInfo(long descriptionHandle, int mode, String mkAlias)
			throws HFException, WDExceptionJNI {
		try {
			// Passes the mode and alias to the native debug call unchanged.
			return hf.jniHDbg(getHandle(), descriptionHandle, mode, mkAlias);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[95], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getMemoInfo(long, long)
	 */
	@Override
	public String getMemoInfo(long descHandle, long rcHandle)
			throws HFException, WDExceptionJNI {
		try {
			// Returns the native memo information for the description and field handles.
			return hf.jniHInfoMemo(getHandle(), descHandle, rcHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[46], e));
		}
	}

	/**
	 * @see HFDatabaseApi#filterStartsWithBinary(long, long, byte[])
	 */
	@Override
	public String filterStartsWithBinary(long idFile, long rcHandle, byte[] val)
			throws HFException, WDExceptionJNI {
		try {
			// The single binary value goes to the binary starts-with filter. Entry 45 is used on a
			// link error.
			return hf.jniHFiltreCommenceParBin(getHandle(), idFile, rcHandle,
					val);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[45], e));
		}
	}

	/**
	 * @see HFDatabaseApi#readColumn(String, int)
	 */
	@Override
	public String readColumn(String ref, int colonne) throws HFException,
			WDExceptionJNI {
		try {
			// Reads the column value as a string. The link-error prefix is entry 6.
			return hf.jniSQLLitCol(getHandle(), ref, colonne);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[6],
					e));
		}

	}

	/**
	 * @see HFDatabaseApi#isLockError()
	 */
	@Override
	public boolean isLockError() throws HFException, WDExceptionJNI {
		try {
			// Queries the session's last-error state for a lock error.
			return hf.jniHErreurBlocage(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[114], e));
		}
	}

	/**
	 * @see HFDatabaseApi#deleteDirectory(long, String)
	 */
	@Override
	public boolean deleteDirectory(long descHandle, String pRepertoire)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the directory string unchanged. Entry 135 names the call.
			return hf.jniHSupprimeRepertoire(getHandle(), descHandle,
					pRepertoire);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[135], e));
		}
	}

	/**
	 * @see HFDatabaseApi#deleteFile(long, String, int)
	 */
	@Override
	public boolean deleteFile(long descHandle, String pFichier, int mode)
			throws HFException, WDExceptionJNI {
		try {
			// Passes the file name and mode to the native delete, with entry 123 on a link error.
			return hf.jniHSupprimeFichier(getHandle(), descHandle, pFichier,
					mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[123], e));
		}
	}

	/**
	 * @see HFDatabaseApi#deleteAll(long)
	 */
	@Override
	public boolean deleteAll(long descHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Deletes through the native call for the whole description and returns its flag.
			return hf.jniHSupprimeTout(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[49], e));
		}
	}

	/**
	 * Création d'un fichier ; une chaine vide comme nom physique ou fichier
	 * source est transmise comme null.
	 * 
	 * @see HFDatabaseApi#createFile(long, String, String, String, int)
	 */
	@Override
	public boolean createFile(long descHandle, String pNomFichier,
			String pNomPhysique, String pFichierSource, int mode)
			throws HFException, WDExceptionJNI {
		try {
			// Only the physical name and the source file are turned from empty into null.
			// pNomFichier reaches the native call unchanged, even when it is empty.
			if (pNomPhysique != null) {
				if (pNomPhysique.equals(""))
					pNomPhysique = null;
			}
			if (pFichierSource != null) {
				if (pFichierSource.equals(""))
					pFichierSource = null;
			}
			return hf.jniHCreation(getHandle(), descHandle, pNomFichier,
					pNomPhysique, pFichierSource, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[134], e));
		}
	}

	/**
	 * Crée un fichier s'il n'existe pas ; une chaine vide comme nom physique
	 * ou fichier source est transmise comme null.
	 * 
	 * @see HFDatabaseApi#createFileIfAbsent(long, String, String, String, int)
	 */
	@Override
	public boolean createFileIfAbsent(long descHandle, String pNomFichier,
			String pNomPhysique, String pFichierSource, int mode)
			throws HFException, WDExceptionJNI {
		// Applies the same empty-to-null rule as createFile before calling the create-if-missing
		// native.
		try {
			if (pNomPhysique != null) {
				if (pNomPhysique.equals(""))
					pNomPhysique = null;
			}
			if (pFichierSource != null) {
				if (pFichierSource.equals(""))
					pFichierSource = null;
			}
			return hf.jniHCreationSiInexistant(getHandle(), descHandle,
					pNomFichier, pNomPhysique, pFichierSource, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[101], e));
		}
	}

	/**
	 * @see HFDatabaseApi#addCurrent(RowBuffer, long, int)
	 */
	@Override
	public boolean addCurrent(RowBuffer item, long descHandle, int mode)
			throws HFException, WDExceptionJNI {
		// Like modifyCurrent but adding a record: values are written, jniHAjoute runs, and its
		// flag is returned while the buffer keeps its values. The result is also false when the
		// buffer or its values are null.
		boolean result = false;
		if (item != null) {
			Object[] obs;
			try {
				obs = item.getValues();
			} catch (IllegalArgumentException e) {
				throw e;
			}
			if (obs != null) {
				CachedResult[] descriptors = (CachedResult[]) descriptorCache
						.get(new Long(descHandle));
				writeRowValues(descHandle, item, descriptors);
				try {
					result = hf.jniHAjoute(getHandle(), descHandle, mode);

				} catch (UnsatisfiedLinkError e) {
					throw new WDExceptionJNI(wrapLinkError(
							encodedStrings[97], e));
				}
			}
		}
		return result;
	}

	/**
	 * @see HFDatabaseApi#isTransactionInterrupted(String)
	 */
	@Override
	public boolean isTransactionInterrupted(String rubInfoName)
			throws HFException, WDExceptionJNI {
		try {
			// Asks the native session about the named transaction and returns its flag.
			return hf.jniHTransactionInterrompue(getHandle(), rubInfoName);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[106], e));
		}
	}

	/**
	 * @see HFDatabaseApi#substituteDirectory(String, String)
	 */
	@Override
	public boolean substituteDirectory(String prFindString, String prSubst)
			throws HFException, WDExceptionJNI {
		try {
			// Both strings are forwarded as given to the directory substitution native.
			return hf.jniHSubstRep(getHandle(), prFindString, prSubst);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[119], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getColumnCount()
	 */
	@Override
	public int getColumnCount() throws HFException, WDExceptionJNI {
		try {
			// Returns the native column count. Entry 93 is the link-error prefix.
			return hf.jniSQLNbCol(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[93], e));
		}
	}

	/**
	 * Verifie la structure d'un fichier, ou de tous si descId vaut -1.
	 * 
	 * @see HFDatabaseApi#verifyStructure(long, int)
	 */
	@Override
	public int verifyStructure(long descId, int indice) throws HFException,
			WDExceptionJNI {
		try {
			// Any id other than -1, including 0, is checked on its own. Both natives share entry
			// 68 for the link-error message.
			if (descId == -1)
				return hf.jniHVerifieStrutureTous(getHandle(),
						indice);
			else
				return hf.jniHVerifieStruture(getHandle(),
						descId, indice);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[68], e));
		}
	}

	/**
	 * @see HFDatabaseApi#modifyStructure(long, int, String, String)
	 */
	@Override
	public boolean modifyStructure(long descHandle, int mode, String name,
			String value) throws HFException, WDExceptionJNI {
		try {
			// Forwards mode, name and value for one description.
			return hf.jniHModifieStructure(getHandle(), descHandle, mode,
					name, value);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[78], e));
		}
	}

	/**
	 * @see HFDatabaseApi#modifyStructureAll(int, String, String)
	 */
	@Override
	public boolean modifyStructureAll(int mode, String name, String value)
			throws HFException, WDExceptionJNI {
		try {
			// Same structure change applied through the all-files native, with its own entry 84.
			return hf.jniHModifieStructureTous(getHandle(), mode, name, value);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[84], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getConnectionId(String)
	 */
	@Override
	public long getConnectionId(String name) throws HFException,
			WDExceptionJNI {
		try {
			// Resolves a connection id by name. Entry 124 names the call on a link error.
			return hf.jniGetIdConnexionHF(getHandle(), name);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[124], e));
		}
	}

	/**
	 * @see HFDatabaseApi#resetAll(long)
	 */
	@Override
	public RowBuffer resetAll(long descHandle) throws HFException,
			WDExceptionJNI {
		// The reset-all native runs first and is not wrapped in the link-error handler. buildRow
		// then reads the flags and every field value as they stand after the reset.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(descHandle));
		return buildRow(descHandle, desc, true, hf.jniHRazTous(getHandle(),
				descHandle));
	}

	/**
	 * Reinitialise une rubrique et relit l'enregistrement.
	 * 
	 * @see HFDatabaseApi#reset(long, int)
	 */
	@Override
	public RowBuffer reset(long navigationId, int indice) throws HFException,
			WDExceptionJNI {
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		// getOrFetch resolves the field at indice before jniHRaz runs. The reset result is then
		// passed as ok to buildRow, which reads every value afterwards.
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		boolean ok = hf.jniHRaz(getHandle(), navigationId, descGlobalId);
		return buildRow(navigationId, desc, true, ok);
	}

	/**
	 * @see HFDatabaseApi#readFirstOrLast(boolean, long, int, int)
	 */
	@Override
	public RowBuffer readFirstOrLast(boolean first, long navigationId,
			int indice, int mode) throws HFException, WDExceptionJNI {
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		// Reads the first or last record on the indice key with every field value, whereas
		// fetchFirstOrLast only positions.
		return buildRow(navigationId, desc, true, first ? hf.jniHLitPremier(
				getHandle(), navigationId, descGlobalId, mode) : hf
				.jniHLitDernier(getHandle(), navigationId, descGlobalId,
						mode));
	}

	/**
	 * @see HFDatabaseApi#filterIdentical(long, long, String[])
	 */
	@Override
	public String filterIdentical(long descHandle, long rcHandle, String[] values)
			throws HFException, WDExceptionJNI {
		try {
			// The whole values array goes to the identical filter native in one call.
			return hf.jniHFiltreIdentique(getHandle(), descHandle, rcHandle, values);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[131], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getColumnName(String, int)
	 */
	@Override
	public String getColumnName(String ref, int value) throws HFException,
			WDExceptionJNI {
		try {
			// Forwards the reference and column number and returns the native column name.
			return hf.jniSQLCol(getHandle(), ref, value);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[118], e));
		}
	}

	/**
	 * @see HFDatabaseApi#setNullValue(long, long)
	 */
	@Override
	public void setNullValue(long rcHandle, long descId) throws HFException,
			WDExceptionJNI {
		try {
			// Sets the field to null through the native call. Nothing is returned.
			hf.jniSetValeurNull(getHandle(), rcHandle, descId);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[22], e));
		}
	}

	/**
	 * @see HFDatabaseApi#releasePosition(int)
	 */
	@Override
	public boolean releasePosition(int cle) throws HFException, WDExceptionJNI {
		try {
			// Releases a saved position by its int identifier and returns the native flag.
			return hf.jniHLiberePosition(getHandle(), cle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[67], e));
		}
	}

	/**
	 * @see HFDatabaseApi#changeKey(long, long, int)
	 */
	@Override
	public boolean changeKey(long ident, long cle, int mode)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards identifier, key and mode to the native key change.
			return hf.jniHChangeCle(getHandle(), ident, cle, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[18], e));
		}
	}

	/**
	 * @see HFDatabaseApi#passTo(long, String)
	 */
	@Override
	public boolean passTo(long descriptionHandle, String cle)
			throws HFException, WDExceptionJNI {
		try {
			// Passes the description handle and string to the native call. Entry 55 names it.
			return hf.jniHPasse(getHandle(), descriptionHandle, cle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[55],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#passSql(String, String)
	 */
	@Override
	public boolean passSql(String requete, String base) throws HFException,
			WDExceptionJNI {
		try {
			// Entry 19 is shared with passSqlSimple, which calls the same native with a null base.
			return hf.jniHPasseSQL(getHandle(), requete, base);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[19],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#getError(int)
	 */
	@Override
	public int getError(int errorHF) throws HFException, WDExceptionJNI {
		try {
			// Returns the native error value for the given code.
			return hf.jniHErreur(getHandle(), errorHF);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[104], e));
		}
	}

	/**
	 * @see HFDatabaseApi#savePosition(long, long)
	 */
	@Override
	public int savePosition(long descHandle, long keyId) throws HFException,
			WDExceptionJNI {
		try {
			// Returns the native position identifier. saveCurrentPosition reuses this native with
			// a key id of 0.
			return hf.jniHSauvePosition(getHandle(), descHandle, keyId);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[91], e));
		}
	}

	/**
	 * Nombre d'enregistrements
	 * 
	 * @see HFDatabaseApi#getRecordCount(long, int)
	 */
	@Override
	public long getRecordCount(long descHandle, int mode)
			throws HFException, WDExceptionJNI {
		try {
			// The mode is forwarded and the native long count is returned.
			return hf.jniHNbEnr(getHandle(), descHandle, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[52], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getRecordNumber(long)
	 */
	@Override
	public long getRecordNumber(long descHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Returns the current record number from the native session.
			return hf.jniHNumEnr(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[20], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getRecordState(long, long)
	 */
	@Override
	public int getRecordState(long descHandle, long iNEnreg)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the description handle and record number and returns the native state code.
			return hf.jniHEtat(getHandle(), descHandle, iNEnreg);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[100], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getRecordDate(long, long)
	 */
	@Override
	public String getRecordDate(long descHandle, long iNEnreg)
			throws HFException, WDExceptionJNI {
		try {
			// Returns the record date as the native string.
			return hf.jniHDateEnreg(getHandle(), descHandle, iNEnreg);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[41], e));
		}
	}

	/**
	 * Lecture de l'enregistrement suivant ou precedent, sans lire les
	 * valeurs
	 * 
	 * @see HFDatabaseApi#moveNeighbour(boolean, long, int, int)
	 */
	@Override
	public RowBuffer moveNeighbour(boolean next, long navigationId,
			int indice, int search) throws HFException, WDExceptionJNI {
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		// getOrFetch resolves the key field at indice first. buildRow then records only found,
		// out-of-range and the native result.
		long descGlobalId = desc[indice].getOrFetch(hf, navigationId);
		return buildRow(navigationId, desc, false, next ? hf.jniHSuivant(
				getHandle(), navigationId, descGlobalId, search) : hf
				.jniHPrecedent(getHandle(), navigationId, descGlobalId, search));
	}

	/**
	 * @see HFDatabaseApi#getFieldPropertyString(long, long, int)
	 */
	@Override
	public String getFieldPropertyString(long id, long id2, int value)
			throws HFException, WDExceptionJNI {
		try {
			// Both ids and the selector go to the string property native.
			return hf.jniGetPropRubriqueString(getHandle(), id, id2, value);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[21], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getFieldPropertyLong(long, long, int)
	 */
	@Override
	public long getFieldPropertyLong(long id, long id2, int value)
			throws HFException, WDExceptionJNI {
		try {
			// Same arguments as getFieldPropertyString, answered by the long property native.
			return hf.jniGetPropRubriqueLong(getHandle(), id, id2, value);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[71], e));
		}
	}

	/**
	 * @see HFDatabaseApi#releaseConnectionId(long)
	 */
	@Override
	public void releaseConnectionId(long id) throws HFException,
			WDExceptionJNI {
		try {
			// Releases the connection id through the native session. Entry 105 is the link-error
			// prefix.
			hf.jniLibererIdConnexion(getHandle(), id);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[105],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#closeSql(String)
	 */
	@Override
	public void closeSql(String name) throws HFException, WDExceptionJNI {
		try {
			// Closes the named SQL query, with nothing returned.
			hf.jniSQLFerme(getHandle(), name);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[29],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#positionSql(String, int)
	 */
	@Override
	public void positionSql(String name, int direction) throws HFException,
			WDExceptionJNI {
		try {
			// Forwards the query name and direction to the positioning native.
			hf.jniSQLPositionne(getHandle(), name, direction);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[128], e));
		}
	}

	/**
	 * @see HFDatabaseApi#isFatalError()
	 */
	@Override
	public boolean isFatalError() throws HFException, WDExceptionJNI {
		try {
			// Queries the session for a fatal error state.
			return hf.jniIsErreurFatale(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[120], e));
		}
	}

	/**
	 * @see HFDatabaseApi#changeDirectory(long, String)
	 */
	@Override
	public boolean changeDirectory(long descriptionHandle, String directory)
			throws HFException, WDExceptionJNI {
		try {
			// Changes the directory of one description. Entry 37 names the call.
			return hf.jniHChangeRep(getHandle(), descriptionHandle, directory);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[37], e));
		}
	}

	/**
	 * @see HFDatabaseApi#changeName(long, String)
	 */
	@Override
	public boolean changeName(long descriptionHandle, String name)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the new name for the description and returns the native flag.
			return hf.jniHChangeNom(getHandle(), descriptionHandle, name);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[96], e));
		}
	}

	/**
	 * @see HFDatabaseApi#changeDirectorySql(String, String)
	 */
	@Override
	public boolean changeDirectorySql(String name, String directory)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the SQL name and directory. Entry 115 is used on a link error.
			return hf.jniHChangeRepSQL(getHandle(), name, directory);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[115], e));
		}
	}

	/**
	 * @see HFDatabaseApi#openAnalysisSimple(String, String)
	 */
	@Override
	public boolean openAnalysisSimple(String ressource, String key) throws HFException, WDExceptionJNI {
		try {
			// Passes null for the last three arguments that openAnalysis takes from its caller,
			// and shares entry 126 with it.
			return hf.jniHOuvreAnalyse(getHandle(), ressource, key, null, null,null);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[126], e));
		}
	}

	/**
	 * Ouverture d'un fichier d'analyse
	 * 
	 * @see HFDatabaseApi#openAnalysis(String, String, String, String, String)
	 */
	@Override
	public boolean openAnalysis(String prRessourceAnalyse, String prCleAnalyse, String prPopCodeMDP, String prH_Ressource, String prAlias)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards all five strings to the same native as openAnalysisSimple.
			return hf.jniHOuvreAnalyse(getHandle(), prRessourceAnalyse, prCleAnalyse, prPopCodeMDP, prH_Ressource, prAlias);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[126], e));
		}
	}

	/**
	 * @see HFDatabaseApi#describeConnection(String, String, String, String,
	 *      String, String, int, String, int)
	 */
	@Override
	public boolean describeConnection(String sDriver, String serveur,
			String nomUtilisateur, String password, String base,
			String mode, int iProxy, String proxyHost, int proxyPort)
			throws HFException, WDExceptionJNI {
		try {
			// The proxy settings travel with the connection description in one native call.
			return hf.jniHDecritConnexion(getHandle(), sDriver, serveur,
					nomUtilisateur, password, base, mode, iProxy, proxyHost,
					proxyPort);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[58],
					e));
		}
	}

	/**
	 * Gestion globale des transactions
	 * 
	 * @see HFDatabaseApi#manageTransactionAll(boolean)
	 */
	@Override
	public boolean manageTransactionAll(boolean enabled)
			throws HFException, WDExceptionJNI {
		try {
			// Switches transaction management for all files through the native session.
			return hf.jniHGereTransactionTous(getHandle(), enabled);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[26], e));
		}
	}

	/**
	 * @see HFDatabaseApi#manageTransaction(long, boolean)
	 */
	@Override
	public boolean manageTransaction(long descHandle, boolean enabled)
			throws HFException, WDExceptionJNI {
		try {
			// Same switch for one description handle, with its own entry 7.
			return hf.jniHGereTransaction(getHandle(), descHandle, enabled);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[7], e));
		}
	}

	/**
	 * Lire un memo via une requete SQL
	 * 
	 * @see HFDatabaseApi#readMemo(String, int)
	 */
	@Override
	public byte[] readMemo(String fichier, int iColonne)
			throws HFException, WDExceptionJNI {
		try {
			// Returns the memo column as raw bytes. readMemoText reads the same kind of column as
			// a string.
			return hf.jniSQLLitMemo(getHandle(), fichier, iColonne);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[69], e));
		}
	}

	/**
	 * Libere les rubriques puis la description, et la retire du cache.
	 * 
	 * @see HFDatabaseApi#closeDescriptors(long)
	 */
	@Override
	public void closeDescriptors(long handle) throws HFException, WDExceptionJNI {
		long[] closedIds;
		// Only a handle with a cached array is released. For a handle that isn't cached, neither
		// its fields nor its description are released.
		CachedResult[] descriptors = (CachedResult[]) descriptorCache.get(new Long(handle));
		if (descriptors != null) {
			ArrayList ids = new ArrayList(20);
			for (int i = 0; i < descriptors.length; i++) {
				long descId = descriptors[i].getId();
				// Ids of -1 are left out, so descriptors with ids 5, -1 and 8 yield closedIds {5,
				// 8}.
				if (descId != -1)
					ids.add(new Long(descId));
			}
			ids.trimToSize();
			closedIds = new long[ids.size()];
			for (int i = 0; i < ids.size(); i++) {
				closedIds[i] = ((Long)ids.get(i)).longValue();
			}
			// The cache entry is removed before the native releases, so the handle is already out
			// of the cache if a release throws.
			descriptorCache.remove(new Long(handle));
			hf.releaseFields(closedIds);
			// Fields are released before the description that owns them.
			hf.releaseDescription(handle);
		}
	}

	/**
	 * Supprimer un enregistrement
	 * 
	 * @see HFDatabaseApi#deleteRecord(long, long, int)
	 */
	@Override
	public boolean deleteRecord(long ident, long iNEnreg, int mode)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards identifier, record number and mode to the native delete.
			return hf.jniHSupprime(getHandle(), ident, iNEnreg, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[33], e));
		}
	}

	/**
	 * @see HFDatabaseApi#changeDirectoryAll(String)
	 */
	@Override
	public boolean changeDirectoryAll(String directory) throws HFException,
			WDExceptionJNI {
		try {
			// Applies the directory change to all files through one native call.
			return hf.jniHChangeRepTous(getHandle(), directory);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[102], e));
		}
	}

	/**
	 * Force l'ecriture d'un fichier, ou de tous si descHandle vaut -1.
	 * 
	 * @see HFDatabaseApi#forceWrite(long)
	 */
	@Override
	public void forceWrite(long descHandle) throws HFException, WDExceptionJNI {
		try {
			// Both branches share entry 117. Any handle other than -1 is forced on its own.
			if (descHandle == -1)
				hf.jniHForceEcritureTous(getHandle());
			else
				hf.jniHForceEcriture(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[117], e));
		}

	}

	/**
	 * @see HFDatabaseApi#getSqlRequest()
	 */
	@Override
	public int getSqlRequest() throws HFException, WDExceptionJNI {
		try {
			// Returns the native SQL query int unchanged.
			return hf.jniSQLRequete(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[140], e));
		}
	}

	/**
	 * @see HFDatabaseApi#setSqlGeneralInfo(String)
	 */
	@Override
	public void setSqlGeneralInfo(String sGene) throws HFException,
			WDExceptionJNI {
		try {
			// Forwards the general information string. Nothing is returned.
			hf.jniSQLInfoGene(getHandle(), sGene);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[125], e));
		}
	}

	/**
	 * @see HFDatabaseApi#isIntegrityError()
	 */
	@Override
	public boolean isIntegrityError() throws HFException, WDExceptionJNI {
		try {
			// Queries the session for an integrity error.
			return hf.jniHErreurIntegrite(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[122], e));
		}

	}

	/**
	 * Vérifie si une rubrique est en NULL
	 * 
	 * @see HFDatabaseApi#isNull(long, long)
	 */
	@Override
	public boolean isNull(long descHandle, long rcHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Forwards the description and field handles and returns whether the native call
			// reports null.
			return hf.jniIsNull(getHandle(), descHandle, rcHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[113], e));
		}

	}

	/**
	 * Nombre d'enregistrements au fur et à mesure du remplissage
	 * 
	 * @see HFDatabaseApi#getRecordCountWhileFilling(long)
	 */
	@Override
	public long getRecordCountWhileFilling(long ident) throws HFException, WDExceptionJNI {
		try {
			// Delegates to hf with the session handle and ident, and maps a link error through
			// entry 111.
			return hf.getNbEnrWhileFilling(getHandle(), ident);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[111], e));
		}

	}

	/**
	 * @see HFDatabaseApi#canGiveRecordCountWhileFilling(long)
	 */
	@Override
	public boolean canGiveRecordCountWhileFilling(long ident)
			throws HFException, WDExceptionJNI {
		try {
			// Same arguments as getRecordCountWhileFilling, answered as a boolean.
			return hf.isCanGiveNbEnrWhileFilling(getHandle(), ident);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[65], e));
		}
	}

	/**
	 * @see HFDatabaseApi#isPasswordError()
	 */
	@Override
	public boolean isPasswordError() throws HFException, WDExceptionJNI {
		try {
			// Queries the session for a password error.
			return hf.jniHErreurMotDePasse(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[94], e));
		}
	}

	/**
	 * @see HFDatabaseApi#changeConnection(long, long)
	 */
	@Override
	public boolean changeConnection(long descHandle, long desc2Handle)
			throws HFException, WDExceptionJNI {
		try {
			// Entry 81 is shared with changeConnectionAll.
			return hf.jniHChangeConnexion(getHandle(), descHandle, desc2Handle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[81], e));
		}
	}

	/**
	 * @see HFDatabaseApi#changeConnectionAll(long)
	 */
	@Override
	public boolean changeConnectionAll(long connectionId)
			throws HFException, WDExceptionJNI {
		try {
			// Applies the connection id to all files in one native call.
			return hf.jniHChangeConnexionTous(getHandle(), connectionId);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[81], e));
		}
	}

	/**
	 * @see HFDatabaseApi#passAll(String)
	 */
	@Override
	public boolean passAll(String str) throws HFException, WDExceptionJNI {
		try {
			// Forwards the string to the all-files native, with entry 62 on a link error.
			return hf.jniHPasseTous(getHandle(), str);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[62],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#advanceSql(String)
	 */
	@Override
	public int advanceSql(String code) throws HFException, WDExceptionJNI {
		try {
			// Returns the native int for the given query code.
			return hf.jniSQLAvance(getHandle(), code);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[17],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#isDuplicateError()
	 */
	@Override
	public boolean isDuplicateError() throws HFException, WDExceptionJNI {
		try {
			// Queries the session for a duplicate error.
			return hf.jniHErreurDoublon(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[12], e));
		}
	}

	/**
	 * @see HFDatabaseApi#isNewRecord(long)
	 */
	@Override
	public boolean isNewRecord(long rcHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Asks the native session whether the field handle refers to a new record.
			return hf.jniGetNouvelEnregistrement(getHandle(), rcHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[1],
					e));
		}
	}

	/**
	 * Déverrouillage d'un enregistrement
	 * 
	 * @see HFDatabaseApi#unlockRecord(long, long)
	 */
	@Override
	public boolean unlockRecord(long descHandle, long iNEnreg)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the description handle and record number to the unlock native.
			return hf.jniHDebloqueNumEnr(getHandle(), descHandle, iNEnreg);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[2],
					e));
		}
	}

	/**
	 * Message d'erreur SQL, chaine vide si aucun.
	 */
	@Override
	public String getSqlErrorMessage() throws HFException,
			WDExceptionJNI {
		try {
			String s = hf.jniSQLMesErreur(getHandle());
			if (s == null)
				return "";
			return s;
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[66], e));
		}
	}

	/**
	 * Erreur SQL, chaine vide si aucune.
	 */
	@Override
	public String getSqlError() throws HFException, WDExceptionJNI {
		try {
			String s = hf.jniSQLErreur(getHandle());
			if (s == null)
				return "";
			return s;
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[83], e));
		}
	}

	/**
	 * @see HFDatabaseApi#readMemoText(String, int)
	 */
	@Override
	public String readMemoText(String fichier, int iColonne)
			throws HFException, WDExceptionJNI {
		try {
			// Returns the memo column as text, the string counterpart of readMemo.
			return hf.jniSQLLitMemoTexte(getHandle(), fichier, iColonne);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[110], e));
		}
	}

	/**
	 * @see HFDatabaseApi#manageSqlTransaction(int)
	 */
	@Override
	public boolean manageSqlTransaction(int iBefore) throws HFException,
			WDExceptionJNI {
		try {
			// Forwards the int argument to the SQL transaction native.
			return hf.jniSQLTransaction(getHandle(), iBefore);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[138], e));
		}

	}

	/**
	 * @see HFDatabaseApi#manageSqlTransactionOnConnection(int, String)
	 */
	@Override
	public boolean manageSqlTransactionOnConnection(int iBefore,
			String connectionName) throws HFException, WDExceptionJNI {
		try {
			// Same as manageSqlTransaction, with the connection name added.
			return hf.jniSQLTransactionSurConnexion(getHandle(), iBefore,
					connectionName);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[90], e));
		}
	}

	/**
	 * Verrouille un enregistrement
	 * 
	 * @see HFDatabaseApi#lockRecord(long, long, int)
	 */
	@Override
	public boolean lockRecord(long descHandle, long iNEnreg, int blocage)
			throws HFException, WDExceptionJNI {
		try {
			// The lock mode is forwarded with the record number.
			return hf.jniHBloqueNumEnr(getHandle(), descHandle, iNEnreg, blocage);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[63], e));
		}
	}

	/**
	 * @see HFDatabaseApi#lockFile(long, int)
	 */
	@Override
	public boolean lockFile(long descHandle, int blocage)
			throws HFException, WDExceptionJNI {
		try {
			// Locks the whole file with the given mode.
			return hf.jniHBloqueFichier(getHandle(), descHandle, blocage);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[137], e));
		}
	}

	/**
	 * @see HFDatabaseApi#passSqlSimple(String)
	 */
	@Override
	public boolean passSqlSimple(String requete) throws HFException,
			WDExceptionJNI {
		try {
			// Same native and entry 19 as passSql, with null as the base argument.
			return hf.jniHPasseSQL(getHandle(), requete, null);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[19],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#getRowCount()
	 */
	@Override
	public int getRowCount() throws HFException, WDExceptionJNI {
		try {
			// Returns the native SQL row count.
			return hf.jniSQLNbLig(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[59], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getLanguage(long, long)
	 */
	@Override
	public String getLanguage(long descId, long rcHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Returns the native language string for both ids.
			return hf.jniGetLangue(getHandle(), descId, rcHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[42], e));
		}
	}

	/**
	 * @see HFDatabaseApi#moveSqlNext(String)
	 */
	@Override
	public void moveSqlNext(String fichier) throws HFException,
			WDExceptionJNI {
		try {
			// Moves the named SQL result forward. Nothing is returned.
			hf.jniSQLSuivant(getHandle(), fichier);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[80], e));
		}

	}

	/**
	 * @see HFDatabaseApi#moveSqlLast(String)
	 */
	@Override
	public void moveSqlLast(String fichier) throws HFException,
			WDExceptionJNI {
		try {
			// Moves the named SQL result to its end through the native session.
			hf.jniSQLDernier(getHandle(), fichier);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[54], e));
		}
	}

	/**
	 * @see HFDatabaseApi#closeFile(long)
	 */
	@Override
	public boolean closeFile(long descHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Closes the file for the description handle and returns the native flag.
			return hf.jniHFerme(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[44], e));
		}
	}

	/**
	 * @see HFDatabaseApi#openFile(long, String, int)
	 */
	@Override
	public boolean openFile(long descHandle, String password, int mode)
			throws HFException, WDExceptionJNI {
		try {
			// The password and mode are handed to the native open call as given.
			return hf.jniHOuvre(getHandle(), descHandle, password, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[64], e));
		}
	}

	/**
	 * @see HFDatabaseApi#copyFile(long, String, long, String, int, String,
	 *      String)
	 */
	@Override
	public boolean copyFile(long sourceHandle, String sourcePassword,
			long targetHandle, String targetPassword, int mode,
			String option, String extra) throws HFException, WDExceptionJNI {
		try {
			// All seven arguments, including both passwords, go to the native copy unchanged.
			return hf.jniHCopieFichier(getHandle(), sourceHandle,
					sourcePassword, targetHandle, targetPassword, mode,
					option, extra);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[72], e));
		}
	}

	/**
	 * @see HFDatabaseApi#needsParse(long, long)
	 */
	@Override
	public boolean needsParse(long descId, long topMode) throws HFException,
			WDExceptionJNI {
		try {
			// Forwards the id and top mode and returns the native flag.
			return hf.isNbEnrNeedParse(getHandle(), descId, topMode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[31], e));
		}
	}

	/**
	 * @see HFDatabaseApi#cancelDeclaration(long)
	 */
	@Override
	public boolean cancelDeclaration(long descriptionHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Cancels the declaration for the description handle. Entry 136 names the call.
			return hf.jniHAnnuleDeclaration(getHandle(), descriptionHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[136], e));
		}
	}

	/**
	 * Annule une transaction.
	 * 
	 * @see HFDatabaseApi#cancelTransaction(String)
	 */
	@Override
	public boolean cancelTransaction(String rubInfoName) throws HFException,
			WDExceptionJNI {
		try {
			// Forwards the name to the transaction-cancel native.
			return hf.jniHTransactionAnnule(getHandle(), rubInfoName);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[43],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#cancelAlias(String)
	 */
	@Override
	public boolean cancelAlias(String alias) throws HFException,
			WDExceptionJNI {
		try {
			// Cancels the alias through the native session.
			return hf.jniHAnnuleAlias(getHandle(), alias);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[24],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#getHandle()
	 */
	@Override
	public long getHandle() {
		// Every jni wrapper calls this for its first argument. Once dispose has set hf to null,
		// each of them throws NullPointerException before reaching native code.
		return hf.getHandle();
	}

	/**
	 * @see HFDatabaseApi#unlockFile(long)
	 */
	@Override
	public boolean unlockFile(long descHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Unlocks the whole file for the description handle.
			return hf.jniHDebloqueFichier(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[74],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#endTransaction()
	 */
	@Override
	public boolean endTransaction() throws HFException, WDExceptionJNI {
		try {
			// Ends the transaction. Entry 3 is the link-error prefix.
			return hf.jniHTransactionFin(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[3],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#releaseTransactionRecord(long, long)
	 */
	@Override
	public boolean releaseTransactionRecord(long descHandle, long iNEnreg)
			throws HFException, WDExceptionJNI {
		try {
			// Entry 129 is shared with releaseTransaction.
			return hf.jniHTransactionLibereEnreg(getHandle(), descHandle,
					iNEnreg);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[129], e));
		}
	}

	/**
	 * Lit les descripteurs de colonnes et les met en cache.
	 * 
	 * @see HFDatabaseApi#getColumnDescriptors(long)
	 */
	@Override
	public CachedTextResult[] getColumnDescriptors(long descHandle) throws WDExceptionJNI,
			HFException {
		// The fetched descriptors are cached under descHandle, replacing any earlier array for it,
		// so later navigation calls with descHandle use them. No UnsatisfiedLinkError is caught
		// here.
		CachedTextResult[] info = hf.getColumnDescriptors(descHandle);
		descriptorCache.put(new Long(descHandle), info);
		return info;
	}

	/**
	 * @see HFDatabaseApi#isAvailable()
	 */
	@Override
	public boolean isAvailable() throws HFException {
		// This implementation performs no check and reports true.
		return true;
	}

	/**
	 * @see HFDatabaseApi#releaseFile(long)
	 */
	@Override
	public boolean releaseFile(long id) throws HFException, WDExceptionJNI {
		try {
			// Releases the file by id and returns the native flag.
			return hf.jniHLibere(getHandle(), id);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[4],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#releaseTransaction(long)
	 */
	@Override
	public boolean releaseTransaction(long descHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Same entry 129 as releaseTransactionRecord, with a different native.
			return hf.jniHTransactionLibere(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[129], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getPhysicalName(long)
	 */
	@Override
	public String getPhysicalName(long id) throws HFException,
			WDExceptionJNI {
		try {
			// Returns the native physical name for the id.
			return hf.jniGetNomPhysique(getHandle(), id);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[85], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getColumnTitles()
	 */
	@Override
	public String[] getColumnTitles() throws HFException, WDExceptionJNI {
		try {
			// Returns the native array of column titles unchanged.
			return hf.jniSQLTitreCol(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[40], e));
		}
	}

	/**
	 * @see HFDatabaseApi#listTransactions(long)
	 */
	@Override
	public String listTransactions(long mask) throws HFException,
			WDExceptionJNI {
		try {
			// The mask is forwarded and the native list string is returned.
			return (hf.jniHTransactionListe(getHandle(), mask));
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[32], e));
		}
	}

	/**
	 * Libere toutes les descriptions en cache puis la connexion.
	 * 
	 * @see HFDatabaseApi#dispose()
	 */
	@Override
	public void dispose() throws HFException, WDExceptionJNI {
		try {
			// Every cached description key and every field id other than -1 are collected first.
			// Then the cache is cleared, fields are released, and descriptions are released, in
			// that order. With two cached descriptions holding field ids {3, -1} and {7}, the
			// calls receive fields {3, 7} and both description keys.
			if (descriptorCache.size() > 0) {
				ArrayList descs = new ArrayList(30);
				ArrayList rubs = new ArrayList(200);
				Set descKeys = descriptorCache.keySet();
				for (Iterator it = descKeys.iterator(); it.hasNext();) {
					Long descId = (Long)it.next();
					descs.add(descId);
					CachedResult[] rubInfos = (CachedResult[])descriptorCache
							.get(descId);
					for (int i = 0; i < rubInfos.length; i++) {
						long rubId;
						try {
							rubId = rubInfos[i].getId();
							if (rubId != -1)
								rubs.add(new Long(rubId));
						} catch (IllegalArgumentException ie) {
							throw ie;
						}
					}
				}
				descs.trimToSize();
				long[] ds = new long[descs.size()];
				try {
					for (int i = 0; i < descs.size(); i++)
						ds[i] = ((Long)descs.get(i)).longValue();
				} catch (IllegalArgumentException ie) {
					throw ie;
				}
				rubs.trimToSize();
				long[] rs = new long[rubs.size()];
				try {
					for (int i = 0; i < rubs.size(); i++)
						rs[i] = ((Long)rubs.get(i)).longValue();
				} catch (IllegalArgumentException ie) {
					throw ie;
				}
				descriptorCache.clear();
				hf.releaseFields(rs);
				hf.releaseDescriptions(ds);
			}
			// The session is terminated whether or not the cache held anything.
			hf.terminate();
		} catch (IllegalArgumentException ie) {
		}
		// An IllegalArgumentException from the release steps is caught just above, so the
		// connection is still committed and closed. Afterwards both fields are null and the
		// instance can't be used again.
		connection.commit();
		connection.close();
		connection = null;
		hf = null;
	}

	/**
	 * @see HFDatabaseApi#checkAliases()
	 */
	@Override
	public boolean checkAliases() throws HFException, WDExceptionJNI {
		try {
			// Applies the alias check to all files through the native session.
			return hf.jniHAliasTous(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[116], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getFilePropertyLong(long, int)
	 */
	@Override
	public long getFilePropertyLong(long descriptionHandle, int iProfils)
			throws HFException, WDExceptionJNI {
		try {
			// Same arguments as getFilePropertyString, answered by the long property native.
			return hf.jniGetPropFichierLong(getHandle(), descriptionHandle,
					iProfils);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[130], e));
		}
	}

	/**
	 * @see HFDatabaseApi#openConnection(long)
	 */
	@Override
	public boolean openConnection(long connectionId) throws HFException,
			WDExceptionJNI {
		try {
			// Entry 75 is shared with openNewConnection.
			return hf.jniHOuvreConnexion(getHandle(), connectionId);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[75],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#openNewConnection(long, String, String, String,
	 *      String, String, int, String, int)
	 */
	@Override
	public boolean openNewConnection(long connectionId, String name,
			String utilisateur, String motDePasse, String serveur,
			String base, int mode, String infos, int options)
			throws HFException, WDExceptionJNI {
		try {
			// All connection details, including the password, are forwarded unchanged to the
			// native call.
			return hf.jniHOuvreNouvelleConnexion(getHandle(), connectionId,
					name, utilisateur, motDePasse, serveur, base, mode, infos,
					options);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[75],
					e));
		}
	}

	/**
	 * @see HFDatabaseApi#reconnect()
	 */
	@Override
	public boolean reconnect() throws HFException, WDExceptionJNI {
		try {
			// Asks the session to reconnect and returns the native flag.
			return hf.jniHReconnecte(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(encodedStrings[141],
					e));
		}
	}

	/**
	 * Lecture d'un enregistrement
	 * 
	 * @see HFDatabaseApi#readRecord(long, long, int)
	 */
	@Override
	public RowBuffer readRecord(long navigationId, long numRub, int rcHandle)
			throws HFException, WDExceptionJNI {
		// The read native is not wrapped in the link-error handler. buildRow then reads the flags
		// and every value for navigationId.
		CachedResult[] desc = (CachedResult[]) descriptorCache
				.get(new Long(navigationId));
		return buildRow(navigationId, desc, true, hf.jniHLit(getHandle(), navigationId, numRub, rcHandle));
	}

	/**
	 * @see HFDatabaseApi#writeRecord(long, long, int)
	 */
	@Override
	public boolean writeRecord(long descHandle, long iNEnreg, int mode)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the description handle, record number and mode to the native write.
			return hf.jniHEcrit(getHandle(), descHandle, iNEnreg, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[56], e));
		}
	}

	/**
	 * @see HFDatabaseApi#crossOutRecord(long, long, int)
	 */
	@Override
	public boolean crossOutRecord(long descHandle, long iNEnreg, int mode)
			throws HFException, WDExceptionJNI {
		try {
			// Same arguments as writeRecord, passed to the cross-out native.
			return hf.jniHRaye(getHandle(), descHandle, iNEnreg, mode);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[16], e));
		}
	}

	/**
	 * @see HFDatabaseApi#moveSqlPrevious(String)
	 */
	@Override
	public void moveSqlPrevious(String fichier) throws HFException,
			WDExceptionJNI {
		try {
			// Moves the named SQL result backward. Nothing is returned.
			hf.jniSQLPrecedent(getHandle(), fichier);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[142], e));
		}
	}

	/**
	 * @see HFDatabaseApi#saveCurrentPosition(long)
	 */
	@Override
	public int saveCurrentPosition(long descHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Calls the same native as savePosition with 0 as the key id and shares its entry 91.
			return hf.jniHSauvePosition(getHandle(), descHandle, 0);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[91], e));
		}
	}

	/**
	 * @see HFDatabaseApi#moveSqlFirst(String, int)
	 */
	@Override
	public void moveSqlFirst(String fichier, int premier)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the name and the int argument to the SQL first-record native.
			hf.jniSQLPremier(getHandle(), fichier, premier);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[50], e));
		}
	}

	/**
	 * @see HFDatabaseApi#setAlias(long, String)
	 */
	@Override
	public boolean setAlias(long descHandle, String pAlias)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards the alias string for the description handle.
			return hf.jniHAlias(getHandle(), descHandle, pAlias);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[108], e));
		}
	}

	/**
	 * @see HFDatabaseApi#cancelSearch(long, long)
	 */
	@Override
	public boolean cancelSearch(long pFichier, long rubClef)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards both ids to the search-cancel native.
			return hf.jniHAnnuleRecherche(getHandle(), pFichier, rubClef);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[28], e));
		}
	}

	/**
	 * @see HFDatabaseApi#beginTransaction(String, String)
	 */
	@Override
	public boolean beginTransaction(String name, String fichier)
			throws HFException, WDExceptionJNI {
		try {
			// Starts a transaction with the given name and file through the native session.
			return hf.jniHTransactionDebut(getHandle(), name, fichier);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[73], e));
		}
	}

	/**
	 * @see HFDatabaseApi#closeConnection(long)
	 */
	@Override
	public boolean closeConnection(long connectionId) throws HFException,
			WDExceptionJNI {
		try {
			// Closes the connection id through the native session and returns its flag.
			return hf.jniHFermeConnexion(getHandle(), connectionId);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[23], e));
		}
	}

	/**
	 * @see HFDatabaseApi#disconnectSql()
	 */
	@Override
	public void disconnectSql() throws HFException, WDExceptionJNI {
		try {
			// Disconnects SQL through the native session. Nothing is returned.
			hf.jniSQLDeconnecte(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[82], e));
		}
	}

	/**
	 * @see HFDatabaseApi#modifySql(String, int, String)
	 */
	@Override
	public void modifySql(String name, int colonne, String value)
			throws HFException, WDExceptionJNI {
		try {
			// Forwards name, column and value to the SQL modify native.
			hf.jniSQLModifie(getHandle(), name, colonne, value);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[9], e));
		}
	}

	/**
	 * @see HFDatabaseApi#reindex(long, int, WDHF_Jauge, int)
	 */
	@Override
	public boolean reindex(long descHandle, int mode, WDHF_Jauge jauge,
			int option) throws HFException, WDExceptionJNI {
		try {
			// The gauge is passed through to the native reindex with the mode and option.
			return hf.jniHReindexe(getHandle(), descHandle, mode, jauge,
					option);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[30], e));
		}
	}

	/**
	 * Execute une requete SQL sans connexion explicite.
	 * 
	 * @see HFDatabaseApi#executeSqlQuery(long, int, String)
	 */
	@Override
	public boolean executeSqlQuery(long queryHandle, int mode, String sql)
			throws HFException, WDExceptionJNI {
		try {
			// Passes 0L as the connection id. The overload below passes the caller's id to the
			// same native and uses the same entry 8.
			return hf.jniHExecuteRequeteSQL(getHandle(), queryHandle, 0L,
					mode, sql);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[8], e));
		}
	}

	/**
	 * @see HFDatabaseApi#executeSqlQuery(long, long, int, String)
	 */
	@Override
	public boolean executeSqlQuery(long queryHandle, long connectionId,
			int mode, String sql) throws HFException, WDExceptionJNI {
		try {
			// Same native as the overload above, with the caller's connection id.
			return hf.jniHExecuteRequeteSQL(getHandle(), queryHandle,
					connectionId, mode, sql);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[8], e));
		}
	}

	/**
	 * Execute une requete sans connexion explicite.
	 * 
	 * @see HFDatabaseApi#executeQuery(long, int, String[])
	 */
	@Override
	public boolean executeQuery(long queryHandle, int mode, String[] params)
			throws HFException, WDExceptionJNI {
		try {
			// Same 0L connection default as executeSqlQuery, with a parameter array instead of SQL
			// text.
			return hf.jniHExecuteRequete(getHandle(), queryHandle, 0L, mode,
					params);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[70], e));
		}
	}

	/**
	 * @see HFDatabaseApi#executeQuery(long, long, int, String[])
	 */
	@Override
	public boolean executeQuery(long queryHandle, long connectionId,
			int mode, String[] params) throws HFException, WDExceptionJNI {
		try {
			// The caller's connection id goes to the same native as the overload above. Both use
			// entry 70.
			return hf.jniHExecuteRequete(getHandle(), queryHandle,
					connectionId, mode, params);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[70], e));
		}
	}

	/**
	 * @see HFDatabaseApi#attachMemo(long, long, String, int, String)
	 */
	@Override
	public boolean attachMemo(long descHandle, long rcHandle, String fileName,
			int type, String info) throws HFException, WDExceptionJNI {
		try {
			// Forwards handles, file name, type and info to the memo-attach native.
			return hf.jniHAttacheMemo(getHandle(), descHandle, rcHandle,
					fileName, type, info);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[0], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getSqlConnection()
	 */
	@Override
	public int getSqlConnection() throws HFException, WDExceptionJNI {
		try {
			// Returns the native SQL connection int.
			return hf.jniSQLConnexion(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[143], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getValue(String, String)
	 */
	@Override
	public Object getValue(String name, String value) throws HFException,
			WDExceptionJNI {
		// Delegates to hf without the session handle and without catching link errors.
		return hf.getValue(name, value);
	}

	/**
	 * @see HFDatabaseApi#getSqlInProgress()
	 */
	@Override
	public int getSqlInProgress() throws HFException, WDExceptionJNI {
		try {
			// Returns the native int describing the current SQL state.
			return hf.jniSQLEnCours(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[87], e));
		}
	}

	/**
	 * @see HFDatabaseApi#isSqlFetchInProgress()
	 */
	@Override
	public boolean isSqlFetchInProgress() throws HFException,
			WDExceptionJNI {
		try {
			// Queries the native session for an ongoing SQL fetch.
			return hf.jniSQLRecupEnCours(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[99], e));
		}
	}

	/**
	 * @see HFDatabaseApi#getSqlDatabase()
	 */
	@Override
	public String getSqlDatabase() throws HFException, WDExceptionJNI {
		try {
			// Returns the native SQL database string.
			return hf.jniSQLBase(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[53], e));
		}
	}

	/**
	 * @see HFDatabaseApi#isSqlOutOfRange()
	 */
	@Override
	public boolean isSqlOutOfRange() throws HFException, WDExceptionJNI {
		try {
			// Queries the native session for the SQL out-of-range state.
			return hf.jniSQLEnDehors(getHandle());
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[133], e));
		}
	}

	/**
	 * @see HFDatabaseApi#activateFilter(long)
	 */
	@Override
	public boolean activateFilter(long descHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Activates the filter on the description handle. Entry 25 is the link-error prefix.
			return hf.jniHActiveFiltre(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[25], e));
		}
	}

	/**
	 * @see HFDatabaseApi#deactivateFilter(long)
	 */
	@Override
	public boolean deactivateFilter(long descHandle) throws HFException,
			WDExceptionJNI {
		try {
			// Deactivates the filter. Entry 86 names the call on a link error.
			return hf.jniHDesactiveFiltre(getHandle(), descHandle);
		} catch (UnsatisfiedLinkError e) {
			throw new WDExceptionJNI(wrapLinkError(
					encodedStrings[86], e));
		}
	}

	/**
	 * Nothing is read here, matching writeExternal, which writes nothing. The connection, session
	 * and descriptor cache never pass through serialization.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
	}
}
