package fr.pcsoft.wdjava.database.hf.storage;

// Interface de marquage
public interface HfTag
{
}
