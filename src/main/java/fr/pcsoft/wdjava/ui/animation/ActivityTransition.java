package fr.pcsoft.wdjava.ui.animation;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.ui.UiElement;
import fr.pcsoft.wdjava.ui.activite.ActivityHost;
import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zml.ChampFrameLayout;
import fr.pcsoft.wdjava.ui.champs.zr.ChampScrollArea;

/**
 * Classe utilitaire dédiée à l'application des animations de transition ou des overlay.
 */
public class ActivityTransition
{
	private final static String[] transitionLabels = new String[] { decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")), decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")), decodeChars(toKeyChars("")), decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")), decodeChars(toKeyChars("")), decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")), decodeChars(toKeyChars("")), decodeChars(toKeyChars(""))
			, decodeChars(toKeyChars(""))
			, decodeChars(toKeyChars(""))
			, decodeChars(toKeyChars("")), decodeChars(toKeyChars("") )};

	private static TransitionOverlay	currentOverlay		= null;

	// pas de transition
	public static final int			NO_TRANSITION		= -1;

	// transition par défaut
	public static final int			TRANSITION_DEFAULT		= 0x00000000;

	public static final int			TRANSITION_FLAG_OPEN	= 0x00010000;

	public static final int			TRANSITION_FLAG_CLOSE	= 0x00020000;

	public static final int			TRANSITION_FLAG_BOTH	= TRANSITION_FLAG_OPEN | TRANSITION_FLAG_CLOSE;

	static final int INVALID_ANIM = -1;
	/** Fondu (animations système fade_in / fade_out). */
	private static final int		ANIM_FADE				= 1;

	private static final int		ANIM_SLIDE_LEFT		= 2;

	private static final int		ANIM_SLIDE_UP_OUT			= 3;

	private static final int		ANIM_SLIDE_DOWN_OUT			= 4;

	private static final int		ANIM_SCALE			    		= 5;

	private static final int		ANIM_SLIDE_UP			= 6;

	private static final int		ANIM_SLIDE_RIGHT		    		= 7;

	private static final int		ANIM_FLIP			= 8;

	private static final int		ANIM_BOUNCE			    	= 9;

	private static final int		ANIM_ROTATE					= 10;

	private static final int		ANIM_SLIDE_LEFT_IN				= 11;

	private static final int		ANIM_SLIDE_RIGHT_IN			= 12;

	private static final int		ANIM_PUSH				= 13;

	private static final int		ANIM_POP					= 14;

	    private static final int		ANIM_CROSS_FADE		= 15;

	private static final int		ANIM_ZOOM				=	16;


	/**
	 * Détermine à partir du type d'animation la ressource d'animation à mettre en oeuvre
	 * 
	 * @param animType
	 *           type d'animation (ANIM_FADE, ANIM_SLIDE_UP ...)<br>
	 * @param isOpening
	 *           indique si il s'agit d'une animation d'ouverture<br>
	 * @return int L'identifiant du fichier d'animation XML ou 0 si la ressource n'est pas trouvée.<br>
	 */
	final static int getAnimationResId(Resources pRes, int animType, boolean isOpening)
	{
		String animResName = "";
		switch (animType)
		{
			case ANIM_BOUNCE :
				animResName = transitionLabels[4];
				break;

			case ANIM_CROSS_FADE :
				animResName = transitionLabels[13];
				break;
			case ANIM_FADE :
				return isOpening ? android.R.anim.fade_in : android.R.anim.fade_out;

			case ANIM_SLIDE_LEFT :
				animResName = transitionLabels[3];
				break;
			case ANIM_SLIDE_UP_OUT:
				animResName = transitionLabels[11];
				break;
			case ANIM_SLIDE_DOWN_OUT:
				animResName = transitionLabels[12];
				break;
			case ANIM_SCALE :
				animResName = transitionLabels[9];
				break;

			case ANIM_SLIDE_UP :
				animResName = transitionLabels[7];
				break;

			case ANIM_SLIDE_RIGHT :
				animResName = transitionLabels[14];
				break;

			case ANIM_FLIP :
				animResName = transitionLabels[8];
				break;
			case ANIM_ZOOM :
				animResName = transitionLabels[5];
				break;
			default :
				DebugLog.log(transitionLabels[1]);
		}
		return pRes.getIdentifier(animResName + (isOpening ? transitionLabels[10] : transitionLabels[6]), transitionLabels[2],
				WDProjet.getInstance().getPackageRacine());
	}

	/**
	 * Permet d'appliquer sur la future fenêtre représentée par l'activité communiquée (en paramètre) une transition donnée.<br>
	 * @param activity L'activité concernée.
	 * @param transition Le type de transition.<br>
	 */
	public final static void applyActivityTransition(ActivityHost activity, int transition)
	{
		int outTransAnimType = INVALID_ANIM, inTransAnimType = INVALID_ANIM;
		switch (transition)
		{
			default :
				DebugLog.log(transitionLabels[1]);
			case TRANSITION_DEFAULT:
			{
				UiElement ui;
				WDChamp champ;
				{
					boolean bUseDefaultTransition = false;
					// Transition uniquement si la fenêtre est maximisée
					// et que le champ précédent est lié à un ChampScrollArea ou un ChampFrameLayout
					if (activity.getFenetre() != null && activity.getFenetre().isMaximisee())
					{
						ui = WDAppelContexte.getContexte().getUi();
						if (ui != null && (champ = ui.checkType(WDChamp.class)) != null)
							if (champ.checkType(ChampScrollArea.class) != null || champ.checkType(ChampFrameLayout.class) != null ||
										champ.getChampParent(ChampScrollArea.class) != null || champ
												.getChampParent(ChampFrameLayout.class) != null)
							{
								bUseDefaultTransition = true;
							}
					}
					// sinon aucune transition
					if (!bUseDefaultTransition)
						return;
					inTransAnimType = ANIM_SLIDE_LEFT;
					outTransAnimType = ANIM_SLIDE_UP_OUT;
				}
				break;
			}
			case TRANSITION_FLAG_BOTH :
				outTransAnimType = inTransAnimType = ANIM_ZOOM;
				break;
			case TRANSITION_FLAG_OPEN :
				outTransAnimType = ANIM_SLIDE_UP_OUT;
				inTransAnimType = ANIM_SLIDE_LEFT;
				break;
			case TRANSITION_FLAG_CLOSE :
				outTransAnimType = ANIM_FLIP;
				inTransAnimType = ANIM_CROSS_FADE;
				break;

			case NO_TRANSITION :
				outTransAnimType = inTransAnimType = INVALID_ANIM;
				break;

		}

		final Resources res = activity.getActivity().getResources();
		int loadAnimId = 0, closeAnimId = 0;
		// type de l'animation
		if (outTransAnimType != INVALID_ANIM)
		{
			loadAnimId = getAnimationResId(res, outTransAnimType, true);
			closeAnimId = getAnimationResId(res, outTransAnimType, false);
		}

		// Application du type d'animation
		if (loadAnimId >= 0 && closeAnimId >= 0)
			activity.getActivity().overridePendingTransition(loadAnimId, closeAnimId);
		// ecouteur
		activity.getFenetre().ajouterEcouteurActivite(new TransitionListener(inTransAnimType, activity));
	}

	/**
	 * Permet de retirer l'overlay affiché précédemment par showOverlay<br>
	 * 
	 * @param pType
	 *           type d'effet de disparition
	 * @param pDuree
	 *           durée pour faire disparaitre l'overlay (n * 10ms)<br>
	 */
	public final static void dismissOverlay(final int pType, int pDuree)
	{
		if (currentOverlay == null)
			WDErreurManager.declencherErreur(new String[] { MessageResources.getMessage(transitionLabels[15]) });
		try
		{
			currentOverlay.hide(pType, Math.max(0, pDuree * 10), true);
		}
		finally
		{
			if (currentOverlay.getParent() != null)
				currentOverlay.detach();
			currentOverlay = null;
		}
	}

	/**
	 * Permet d'afficher un overlay par dessus l'interface<br>
	 * 
	 * @param pChampSrc
	 *           objet WD servant de référence à la position<br>
	 * @param pX
	 *           position en abscisse du pavé (-1 partout pour prendre les dimensions du champ)<br>
	 * @param pY
	 *           position en ordonnée du pavé<br>
	 * @param pLargeur
	 *           largeur du pavé<br>
	 * @param pHauteur
	 *           hauteur du pavé<br>
	 */
	public final static void showOverlay(final WDChamp pChampSrc, int pX, int pY, int pLargeur, int pHauteur)
	{
		if (currentOverlay != null)
			WDErreurManager.declencherErreur(new String[] { MessageResources.getMessage(transitionLabels[0]) });
		Rect pos = new Rect();
		final View parent;
		// Si aucune zone n'est précisée, on prend les dimensions du champ
		// sinon la zone est prise dans la fenêtre
		if (pX == -1 && pY == -1 && pLargeur == -1 && pHauteur == -1)
		{
			parent = pChampSrc.getCompPrincipal();
			pos.right = parent.getWidth();
			pos.bottom = parent.getHeight();
		}
		else
		{
			// cas de la fenêtre
			WDFenetre fenetre = pChampSrc.checkType(WDFenetre.class);
			if (fenetre == null)
				// Sinon, fenêtre mère du champ
				fenetre = pChampSrc.getFenetreMere();
			parent = fenetre.getCompConteneur();

			// positionnement du pavé (en px)
			int winLarg = parent.getWidth();
			int winHaut = parent.getHeight();

			pos.left = Math.min(Math.max(0, pX), winLarg);
			pos.top = Math.min(Math.max(0, pY), winHaut);

			pos.right = pos.left + pLargeur;
			pos.right = Math.min(Math.max(0, pos.right), winLarg);
			pos.bottom = pos.top + pHauteur;
			pos.bottom = Math.min(Math.max(0, pos.bottom), winHaut);
		}

		int[] loc = new int[2];
		parent.getLocationInWindow(loc);
		pos.left += loc[0];
		pos.top  += loc[1];
		pos.right  += loc[0];
		pos.bottom += loc[1];
		currentOverlay = new TransitionOverlay(ActivityRegistry.getCurrentActivity(), pos);
	}

	// Décodage des chaînes de la classe
	private static String decodeChars(char[] pChars)
	{
		for (int i = 0, c = pChars.length; c > i; i++)
			pChars[i] ^= 0 == i % 5 ? 110 : 1 == i % 5 ? 26 : 2 == i % 5 ? 33 : 3 == i % 5 ? 36 : 44;
		return new String(pChars).intern();
	}

	private static char[] toKeyChars(String pString)
	{
		final char[] chars = pString.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 44;
		return chars;
	}

}
