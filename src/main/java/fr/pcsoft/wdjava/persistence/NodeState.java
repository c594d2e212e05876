/*
 * Holds a node's persistence state: its node name, support type id, QUID and checksum. It starts
 * with an empty name, type 0, QUID 0 and checksum "0".
 */
package fr.pcsoft.wdjava.persistence;

public class NodeState
{
   private String nodeName;
   private int typeSupport;
   private long quid;
   private String checksum;

   public NodeState()
   {
      nodeName = "";
      typeSupport = 0;
      quid = 0;
      checksum = "0";
   }

   public int getTypeSupport()
   {
      return typeSupport;
   }

   public void setTypeSupport(int pType)
   {
      this.typeSupport = pType;
   }

   public void setQuid(long pQuid)
   {
      this.quid = pQuid;
   }

   public void setNodeName(String pNoeud)
   {
      this.nodeName = pNoeud;
   }

   public long getQuid()
   {
      return this.quid;
   }

   public void setChecksum(String pChecksum)
   {
      this.checksum = pChecksum;
   }

   public String getNodeName()
   {
      return this.nodeName;
   }

   /**
    * Sets the name and checksum to null rather than back to the constructor defaults, so
    * getNodeName and getChecksum can then return null.
    */
   public void clear()
   {
      this.nodeName = null;
      this.checksum = null;
   }

   public String getChecksum()
   {
      return this.checksum;
   }

}
