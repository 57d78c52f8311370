/*
 * JPA entity for a to-do task with a database-generated id, a description, a date and a completion
 * flag, plus Lombok accessors.
 */
package fr.jalronia.todolist.modele;

import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

@Entity
@Getter
@Setter
public class Tache {

    @Id
    @GeneratedValue
    private Long id;

    private String description;

    private LocalDate date;

    private boolean terminee;

}
