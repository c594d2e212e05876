/*
 * Growable float array used as a double-ended queue: items sit in data from head to tail
 * inclusive, and the empty state is head 0, tail -1. Removing from the front advances head and
 * leaves spare slots before it. ensureCapacity reclaims those slots by shifting the items to index
 * 0 or by copying them into a larger array. Reading methods check bounds against size(), and copy
 * returns a deque with its own array.
 */
package fr.pcsoft.wdjava.core.charset;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class FloatDeque  implements Cloneable {


	private static final String LOG_TAG=decrypt(toCharArray(""));
	/**
	 * head and tail are absolute indices into data; every change keeps size() equal to tail - head
	 * + 1.
	 */
	float[] data;
	int head = 0;
	int tail = -1;

	public FloatDeque(int initialCapacity) {
		super();
		// At least four slots are allocated, whatever capacity is asked.
		data = new float[Math.max(4,initialCapacity)];
	}
	
	/**
	 * Redimensionne le tableau contenant les données.
	 * @param minimumCapacity
	 */	
	private final void ensureCapacity(int minimumCapacity) {
		// Détermination de la nouvelle capacité :
		// - si la capacité demandée dépasse la taille du tableau de données
		//   alors on alloue un nouveau tableau
		// - sinon on recopie simplement les données au début du tableau
		minimumCapacity = minimumCapacity==0?minimumCapacity=size()+size()/2:minimumCapacity;
		// Example: with length 8, head 6 and tail 7, add asks for 2 + 1 = 3 slots, which fit, so
		// both items move to slots 0 and 1; with head 0 and tail 7 it asks for 12 and allocates a
		// new array.
		if (minimumCapacity > data.length) {
			final float[] nArray = new float[minimumCapacity];
			
			System.arraycopy(data, head, nArray, 0, size());
			
			data = nArray;
		}else{
			System.arraycopy(data, head, data, 0, size());
		}
		// Déplacement des pointeurs
		tail=tail-head;
		head=0;		
	}
	


	static private String decrypt(char[] ec){
		char c;
		for(int i=0,n=ec.length;n>i;i++){
			c=ec[i];
			char k;
			switch(i%5){
				case 0:
					k = 24;
					break;
				case 1:
					k = 89;
					break;
				case 2:
					k = 54;
					break;
				case 3:
					k = 119;
					break;
				default:
					k = 78;
					break;
			}
			ec[i]=(char)(c^k);
		}
		return new String(ec).intern();
	}

	static private char[] toCharArray(String s){
		char[] ec = s.toCharArray();
		if(ec.length==1){
			ec[0]^=78;
		}
		return ec;
	}

	public int size() {
		return tail-head+1;
	}
	
	public void add(float n) {
		if (tail == data.length - 1) {
			// Redimensionnement de la liste
			ensureCapacity(0);
		}
		data[++tail] = n;		
	}
	
	
	/**
	 * nIndex counts from head; an index past tail extends the deque, and the slots between the old
	 * tail and nIndex join it with whatever value they held.
	 */
	public final void setAt(float n,int nIndex) {
		if (nIndex < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}else if (head + nIndex >= data.length) {
			// ensureCapacity leaves head at 0, so nIndex is then an absolute index; here nIndex is
			// at least size(), so setting tail only extends the deque.
			ensureCapacity(Math.max(nIndex+1,data.length+data.length/2));
			data[nIndex]=n;
			tail=nIndex;
		}else{
			final int nAbsIndex=head+nIndex;
			data[nAbsIndex]=n;
			if (nAbsIndex>tail) {
				tail=nAbsIndex;
			}
		}
	}
	
	public float removeFirst() {
		if (head<tail) {
			final float nVal = data[head];
			// The freed slot is zeroed; removing the last item resets the deque to the empty
			// state, and an empty deque throws.
			data[head++]=0;
			return nVal;
		}else if (head==tail){
			float nVal = data[head];
			head=0;
			tail=-1;
			return nVal;
		}
		throw new ArrayIndexOutOfBoundsException();		
	}
	
	public float get(int nIndex) {
		if (nIndex < 0 || nIndex >= size()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		return data[head+nIndex];
	}
	
	public final float max() {
		final int nSize=size();
		// An empty deque yields 0 rather than an exception; min does the same.
		if (nSize == 0) {
			return 0;
		}
		float nMax = -Float.MAX_VALUE;
		float nVal = 0;
		for (int i = head; i <= tail; ++i) {
			nVal = data[i];
			if (nVal>nMax) {
				nMax=nVal;
			}
		}
		return nMax;
	}

   public final float[] toArray(){
      float[] values = new float[size()];
      System.arraycopy(data,head,values,0,values.length);
      return values;
   }

	
	public float peekLast() {
		if (head<=tail) {
			return data[tail];
		}
		throw new ArrayIndexOutOfBoundsException();
	}
		
	public final float min() {
		final int nSize=size();
		if (nSize == 0) {
			return 0;
		}		
		float nMin = Float.MAX_VALUE;
		float nVal = 0;
		for (int i = head; i <= tail; ++i) {
			nVal = data[i];
			if (nVal<nMin) {
				nMin=nVal;
			}
		}
		return nMin;
	}
	


	public float removeLast() {
		if (head<tail) {
			final float nVal = data[tail];
			data[tail--]=0;
			return nVal;
		}else if (head==tail){
			float nVal = data[tail];
			head=0;
			tail=-1;
			return nVal;
		}
		throw new ArrayIndexOutOfBoundsException();			
	}





	public FloatDeque copy(){
		FloatDeque copy;
		try{
			// clone copies only the fields, so data is cloned too to keep the two deques from
			// sharing storage; if cloning fails, this same instance is returned.
			copy=(FloatDeque) clone();
			copy.data=data.clone();
		}catch( CloneNotSupportedException e){
			copy=this;
			DebugLog.logError(LOG_TAG,e);
		}
		return copy;
	}
	




	public float peekFirst() {
		if (head<=tail) {
			return data[head];
		}
		throw new ArrayIndexOutOfBoundsException();
	}



}
